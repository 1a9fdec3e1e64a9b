/*
 * Wraps one SharedPreferences file, "settings", behind static typed getters and setters, one pair
 * per key. Every setter goes through put, which picks the storage type from the value's runtime
 * class. Every getter reads back with a fixed type and default: an empty string for text, 0 for
 * numbers and false for flags. The two halves of a pair must agree on type, since
 * SharedPreferences throws ClassCastException when a key is read as a different type than it was
 * written.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences so that they outlive a restart. The splash screen
 * fills it from the remote config; a first run reads the defaults ("none" for the name lists).
 * The application calls init before any screen uses it. A null value removes the setting.
 */
public class NativeAdCache {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context is used, so the static field holds no activity; until this runs,
        // prefs is null and every other call fails.
        prefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Example: setAdsClick(null) removes the key, so getAdsClick returns its default of 0
        // again.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            // Long covers setSubscriberId, whose getter reads with getLong to match.
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this already sees the new value.
        editor.apply();
    }

    /**
     * These three readers supply the common defaults; the name lists and subscriberId read prefs
     * directly to use their own default or type.
     */
    private static String string(String key) {
        return prefs.getString(key, "");
    }

    private static int number(String key) {
        return prefs.getInt(key, 0);
    }

    private static boolean flag(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void setAccessToken(String value) { put("accessToken", value); }
    public static String getAccessToken() { return string("accessToken"); }
    /**
     * The long parameter boxes to Long, so put stores it with putLong and the getter reads it back
     * with getLong, with a default of 0.
     */
    public static void setSubscriberId(long value) { put("subscriberId", value); }
    public static long getSubscriberId() { return prefs.getLong("subscriberId", 0); }
    public static void setLoginUser(String value) { put("loginUser", value); }
    public static String getLoginUser() { return string("loginUser"); }
    public static void setLoginPassword(String value) { put("loginPassword", value); }
    public static String getLoginPassword() { return string("loginPassword"); }
    /**
     * The Boolean parameter accepts null, which removes the key so that isVnShow reads false
     * again.
     */
    public static void setVnShow(Boolean value) { put("vnShow", value); }
    public static boolean isVnShow() { return flag("vnShow"); }
    /**
     * The primitive parameter can't be null, so this setter always writes a value and never
     * removes the key.
     */
    public static void setVpnConnected(boolean value) { put("vpnConnected", value); }
    public static boolean isVpnConnected() { return flag("vpnConnected"); }

    /**
     * A null value removes the key, after which the getter falls back to "none" instead of the
     * empty string used by the other text settings.
     */
    public static void setVnCountryNameList(String value) { put("vnCountryNameList", value); }
    public static String getVnCountryNameList() { return prefs.getString("vnCountryNameList", "none"); }
    public static void setVnStateNameList(String value) { put("vnStateNameList", value); }
    public static String getVnStateNameList() { return prefs.getString("vnStateNameList", "none"); }
    public static void setVnCityNameList(String value) { put("vnCityNameList", value); }
    public static String getVnCityNameList() { return prefs.getString("vnCityNameList", "none"); }
    public static void setAdsCountryNameList(String value) { put("adsCountryNameList", value); }
    public static String getAdsCountryNameList() { return prefs.getString("adsCountryNameList", "none"); }
    public static void setAdsStateNameList(String value) { put("adsStateNameList", value); }
    public static String getAdsStateNameList() { return prefs.getString("adsStateNameList", "none"); }
    public static void setAdsCityNameList(String value) { put("adsCityNameList", value); }
    public static String getAdsCityNameList() { return prefs.getString("adsCityNameList", "none"); }
    /**
     * Stored as an int, so the getter's getInt matches; an absent key reads 0.
     */
    public static void setAdsClickSelected(int value) { put("adsClickSelected", value); }
    public static int getAdsClickSelected() { return number("adsClickSelected"); }
    public static void setBackClickSelected(int value) { put("backClickSelected", value); }
    public static int getBackClickSelected() { return number("backClickSelected"); }

    public static void setFbInterstitialId(String value) { put("fbInterstitialId", value); }
    public static String getFbInterstitialId() { return string("fbInterstitialId"); }
    public static void setFbNativeBannerId(String value) { put("fbNativeBannerId", value); }
    public static String getFbNativeBannerId() { return string("fbNativeBannerId"); }
    public static void setFbNativeId(String value) { put("fbNativeId", value); }
    public static String getFbNativeId() { return string("fbNativeId"); }
    public static void setServerListMode(String value) { put("serverListMode", value); }
    public static void setVnConnectMode(String value) { put("vnConnectMode", value); }

    public static void setVideocallShow(Boolean value) { put("videocallShow", value); }
    public static boolean isVideocallShow() { return flag("videocallShow"); }
    public static void setVideoPlayer(Boolean value) { put("videoPlayer", value); }
    public static boolean isVideoPlayer() { return flag("videoPlayer"); }
    public static void setSocialDownloader(Boolean value) { put("socialDownloader", value); }
    public static boolean isSocialDownloader() { return flag("socialDownloader"); }
    public static void setQuiz(Boolean value) { put("quiz", value); }
    public static boolean isQuiz() { return flag("quiz"); }
    public static void setQuizHeaderShow(Boolean value) { put("quizHeaderShow", value); }
    public static boolean getQuizHeaderShow() { return flag("quizHeaderShow"); }
    public static void setSmallNativeQuiz(Boolean value) { put("smallNativeQuiz", value); }
    public static boolean isSmallNativeQuiz() { return flag("smallNativeQuiz"); }
    public static void setBigNativeQuiz(Boolean value) { put("bigNativeQuiz", value); }
    public static boolean isBigNativeQuiz() { return flag("bigNativeQuiz"); }
    public static void setAdOneByOneIds(Boolean value) { put("adOneByOneIds", value); }
    public static boolean getAdOneByOneIds() { return flag("adOneByOneIds"); }
    public static boolean getAdsFrequency() { return flag("adsFrequency"); }
    public static int getAdsInterval() { return number("adsInterval"); }
    public static String getAdsCountryStatusId() { return string("adsCountryStatusId"); }

    public static void setBottomAdsType(String value) { put("bottomAdsType", value); }
    public static String getBottomAdsType() { return string("bottomAdsType"); }
    public static void setAdsType(String value) { put("adsType", value); }
    public static String getAdsType() { return string("adsType"); }
    /**
     * Integer rather than int, so that null can remove the key, after which getAdsClick returns 0;
     * every Integer setter below works the same way.
     */
    public static void setAdsClick(Integer value) { put("adsClick", value); }
    public static int getAdsClick() { return number("adsClick"); }
    public static void setBackClick(Integer value) { put("backClick", value); }
    public static int getBackClick() { return number("backClick"); }
    public static void setNativeByPage(Integer value) { put("nativeByPage", value); }
    public static int getNativeByPage() { return number("nativeByPage"); }
    public static void setAdmobPage(Boolean value) { put("admobPage", value); }
    /**
     * An absent key reads false.
     */
    public static boolean getAdmobPage() { return flag("admobPage"); }
    public static void setInterAdmobClick(Integer value) { put("interAdmobClick", value); }
    public static void setNativeAdmobClick(Integer value) { put("nativeAdmobClick", value); }
    public static int getNativeAdmobClick() { return number("nativeAdmobClick"); }
    public static void setBannerAdmobClick(Integer value) { put("bannerAdmobClick", value); }
    public static int getBannerAdmobClick() { return number("bannerAdmobClick"); }
    public static void setAdsOpenAdmobClick(Integer value) { put("adsOpenAdmobClick", value); }
    public static int getAdsOpenAdmobClick() { return number("adsOpenAdmobClick"); }
    public static void setInterBackAdmobClick(Integer value) { put("interBackAdmobClick", value); }
    public static int getInterBackAdmobClick() { return number("interBackAdmobClick"); }

    public static void setVnDirectConnect(Boolean value) { put("vnDirectConnect", value); }
    public static void setVnHeaderShow(Boolean value) { put("vnHeaderShow", value); }
    public static void setRandomServer(boolean value) { put("randomServer", value); }
    public static void setCountryCode(String value) { put("countryCode", value); }
    public static String getCountryCode() { return string("countryCode"); }
    public static void setCountryName(String value) { put("countryName", value); }
    public static void setImagesUrl(String value) { put("imagesUrl", value); }

    /**
     * Passing null removes the key, and the getter then returns 0.
     */
    public static void setAppOpenInterstitialClick(Integer value) { put("appOpenInterstitialClick", value); }
    public static int getAppOpenInterstitialClick() { return number("appOpenInterstitialClick"); }
    /**
     * The primitive boolean is always written, so this setter can never remove the key.
     */
    public static void setAppOpenInterstitialShow(boolean value) { put("appOpenInterstitialShow", value); }
    public static boolean getAppOpenInterstitialShow() { return flag("appOpenInterstitialShow"); }
    public static void setAppOpenBackInterstitialClick(Integer value) { put("appOpenBackInterstitialClick", value); }
    public static int getAppOpenBackInterstitialClick() { return number("appOpenBackInterstitialClick"); }
    /**
     * An absent key reads as the empty string, the value for which AdConfig.styleCallToAction adds
     * no pulse.
     */
    public static void setAdsButtonAnimationType(String value) { put("adsButtonAnimationType", value); }
    public static String getAdsButtonAnimationType() { return string("adsButtonAnimationType"); }
    public static void setAdsButtonAnimation(Boolean value) { put("adsButtonAnimation", value); }
    /**
     * A null link removes the key, and getLink then returns the empty string.
     */
    public static void setLink(String value) { put("link", value); }
    public static String getLink() { return string("link"); }

    /**
     * Colour values are stored as text exactly as given; nothing here checks their format, and a
     * missing colour reads as the empty string.
     */
    public static void setAdmobNativeBtnColor(String value) { put("admobNativeBtnColor", value); }
    public static String getAdmobNativeBtnColor() { return string("admobNativeBtnColor"); }
    public static void setAdmobNativeBtnTextColor(String value) { put("admobNativeBtnTextColor", value); }
    public static String getAdmobNativeBtnTextColor() { return string("admobNativeBtnTextColor"); }
    public static void setAdmobNativeContentTextColor(String value) { put("admobNativeContentTextColor", value); }
    public static String getAdmobNativeContentTextColor() { return string("admobNativeContentTextColor"); }
    public static void setAdmobNativeBgColor(String value) { put("admobNativeBgColor", value); }
    public static String getAdmobNativeBgColor() { return string("admobNativeBgColor"); }
    public static void setFbNativeBtnColor(String value) { put("fbNativeBtnColor", value); }
    public static String getFbNativeBtnColor() { return string("fbNativeBtnColor"); }
    public static void setFbNativeBtnTextColor(String value) { put("fbNativeBtnTextColor", value); }
    public static String getFbNativeBtnTextColor() { return string("fbNativeBtnTextColor"); }
    public static void setFbNativeContentTextColor(String value) { put("fbNativeContentTextColor", value); }
    public static String getFbNativeContentTextColor() { return string("fbNativeContentTextColor"); }
    public static void setFbNativeBgColor(String value) { put("fbNativeBgColor", value); }
    public static String getFbNativeBgColor() { return string("fbNativeBgColor"); }

    public static void setPrivacyPolicy(String value) { put("privacyPolicy", value); }
    public static void setAppPrivacyPolicy(String value) { put("appPrivacyPolicy", value); }
    /**
     * Null removes the flag, and isComingSoon reads false again.
     */
    public static void setComingSoon(Boolean value) { put("comingSoon", value); }
    public static boolean isComingSoon() { return flag("comingSoon"); }
    public static void setScreenShow(Integer value) { put("screenShow", value); }
    /**
     * An absent key reads 0.
     */
    public static int getScreenShow() { return number("screenShow"); }
    /** The start screen's ad mode: the screenShow value that routed to it. */
    public static Integer getAdMode() { return getScreenShow(); }
    public static void setLive(Boolean value) { put("live", value); }
    /**
     * An absent key reads false, so a first run counts as not live.
     */
    public static boolean isLive() { return flag("live"); }
}
