/*
 * Models a remote app configuration read with Gson. The top level holds a "package" object plus a
 * country list, two privacy texts and one show flag. PackageSettings carries ad unit ID lists,
 * click and page counters, feature flags and display strings. Callers reach it through
 * getPackageInfo, then read its public fields or the few getters. Primitive int and boolean fields
 * fall back to 0 or false when a key is absent, while boxed Integer and Boolean fields stay null,
 * so readers of the boxed ones must check for null before unboxing.
 */
package media.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {
    /**
     * Private, so it is read and replaced only through getPackageInfo and setPackageInfo.
     */
    @Expose
    @SerializedName("package")
    private PackageSettings packageInfo;

    /**
     * PackageSettings is a non-static inner class, so building one by hand needs an enclosing
     * instance, as in config.new PackageSettings().
     */
    public class PackageSettings {

        @Expose
        @SerializedName("version_code")
        public String versionCode;

        @Expose
        @SerializedName("version_name")
        public String versionName;

        /**
         * All five ID lists start null and stay null unless their key is present. A present but
         * empty JSON array gives an empty list, so callers must tell the two cases apart before
         * indexing or picking element 0.
         */
        @Expose
        @SerializedName("admob_native_id_list")
        public List<String> admobNativeIdList = null;

        @Expose
        @SerializedName("admob_bottom_native_id_list")
        public List<String> admobBottomNativeIdList = null;

        @Expose
        @SerializedName("admob_interstitial_id_list")
        public List<String> admobInterstitialIdList = null;

        @Expose
        @SerializedName("app_open_id_list")
        public List<String> appOpenIdList = null;

        @Expose
        @SerializedName("admob_banner_id_list")
        public List<String> admobBannerIdList = null;

        /**
         * The counters are boxed Integer: an absent key leaves null, and auto-unboxing it, as in
         * int n = adsClick, throws NullPointerException.
         */
        @Expose
        @SerializedName("ads_click")
        public Integer adsClick;

        @Expose
        @SerializedName("back_click")
        public Integer backClick;

        @Expose
        @SerializedName("banner_admob_click")
        public Integer bannerAdmobClick;

        @Expose
        @SerializedName("inter_admob_click")
        public Integer interAdmobClick;

        @Expose
        @SerializedName("native_admob_click")
        public Integer nativeAdmobClick;

        @Expose
        @SerializedName("inter_back_admob_click")
        public Integer interBackAdmobClick;

        @Expose
        @SerializedName("app_open_back_interstitial_click")
        public Integer appOpenBackInterstitialClick;

        @Expose
        @SerializedName("app_open_interstitial_click")
        public Integer appOpenInterstitialClick;

        /**
         * Primitive boolean: a missing key and an explicit JSON false both end up false here,
         * unlike the Boolean fields, where a missing key gives null.
         */
        @Expose
        @SerializedName("app_open_interstitial_show")
        public boolean appOpenInterstitialShow;

        @Expose
        @SerializedName("ads_open_admob_click")
        public Integer adsOpenAdmobClick;

        @Expose
        @SerializedName("screen_show")
        public Integer screenShow;

        @Expose
        @SerializedName("update_coming_soon")
        public boolean updateComingSoon;

        @Expose
        @SerializedName("maintenance")
        public boolean maintenance;

        @Expose
        @SerializedName("app_msg")
        public String appMsg;

        @Expose
        @SerializedName("update_url")
        public String updateUrl;

        @Expose
        @SerializedName("privacy_policy")
        public String privacyPolicy;

        /**
         * Boolean flags like this one have three states: true, false, or null when the key is
         * missing. Boolean.TRUE.equals(admobPage) treats null as false without unboxing.
         */
        @Expose
        @SerializedName("admob_page")
        public Boolean admobPage;

        @Expose
        @SerializedName("coming_soon")
        public Boolean comingSoon;

        @Expose
        @SerializedName("ads_type")
        public String adsType;

        /**
         * Read as a String, not a boolean, so a JSON true arrives as the text "true" and checks
         * must compare text.
         */
        @Expose
        @SerializedName("is_update")
        public String isUpdate;

        @Expose
        @SerializedName("random_server")
        public boolean randomServer;

        @Expose
        @SerializedName("native_by_page")
        public Integer nativeByPage;

        @Expose
        @SerializedName("videocall_show")
        public Boolean videocallShow;

        @Expose
        @SerializedName("is_live")
        public Boolean isLive;

        @Expose
        @SerializedName("video_player")
        public Boolean videoPlayer;

        @Expose
        @SerializedName("firebaseanalytics")
        public Boolean firebaseAnalytics;

        @Expose
        @SerializedName("country_code")
        public String countryCode;

        @Expose
        @SerializedName("country_name")
        public String countryName;

        /**
         * The field names differ from the keys: "vn_id" fills vnLoginUser and "vn_pass" fills
         * vnLoginPassword.
         */
        @Expose
        @SerializedName("vn_id")
        public String vnLoginUser;

        @Expose
        @SerializedName("vn_pass")
        public String vnLoginPassword;

        @Expose
        @SerializedName("server_list_mode")
        public String serverListMode;

        @Expose
        @SerializedName("vn_connect_mode")
        public String vnConnectMode;

        @Expose
        @SerializedName("vn_header_show")
        public Boolean vnHeaderShow;

        /**
         * The colour values are kept as raw Strings, and this class checks neither their format
         * nor whether they are empty, so parsing them is up to the reader.
         */
        @Expose
        @SerializedName("fb_native_btn_color")
        public String fbNativeBtnColor;

        @Expose
        @SerializedName("fb_native_btn_text_color")
        public String fbNativeBtnTextColor;

        @Expose
        @SerializedName("fb_native_content_text_color")
        public String fbNativeContentTextColor;

        @Expose
        @SerializedName("fb_native_bg_color")
        public String fbNativeBgColor;

        /**
         * The three name lists arrive as single Strings, not JSON arrays; splitting them into
         * items is up to the caller.
         */
        @Expose
        @SerializedName("vncountrynamelist")
        public String vnCountryNameList;

        @Expose
        @SerializedName("vnstatenamelist")
        public String vnStateNameList;

        @Expose
        @SerializedName("vncitynamelist")
        public String vnCityNameList;

        @Expose
        @SerializedName("vn_direct_connect")
        public Boolean vnDirectConnect;

        @Expose
        @SerializedName("bottom_ads_type")
        public String bottomAdsType;

        @Expose
        @SerializedName("is_quiz")
        public Boolean isQuiz;

        @Expose
        @SerializedName("quiz_header_show")
        public Boolean quizHeaderShow;

        @Expose
        @SerializedName("admob_native_btn_color")
        public String admobNativeBtnColor;

        @Expose
        @SerializedName("admob_native_btn_text_color")
        public String admobNativeBtnTextColor;

        @Expose
        @SerializedName("admob_native_content_text_color")
        public String admobNativeContentTextColor;

        @Expose
        @SerializedName("admob_native_bg_color")
        public String admobNativeBgColor;

        @Expose
        @SerializedName("ads_button_animation_type")
        public String adsButtonAnimationType;

        /**
         * The JSON key here is "ads_buttom_animation", not the field name, so payloads must use
         * exactly that spelling for the flag to be read.
         */
        @Expose
        @SerializedName("ads_buttom_animation")
        public Boolean adsButtonAnimation;

        @Expose
        @SerializedName("is_big_native_quiz")
        public Boolean isBigNativeQuiz;

        @Expose
        @SerializedName("is_small_native_quiz")
        public Boolean isSmallNativeQuiz;

        @Expose
        @SerializedName("social_downloader")
        public Boolean socialDownloader;

        @Expose
        @SerializedName("images_url")
        public String imagesUrl;

        @Expose
        @SerializedName("link")
        public String link;

        /**
         * Primitive int: an absent key yields 0, which cannot be told apart from a sent 0. By
         * contrast, the boxed adsClick is null when absent.
         */
        @Expose
        @SerializedName("ads_click_selected")
        public int adsClickSelected;

        @Expose
        @SerializedName("ads_city_name_list")
        public String adsCityNameList;

        @Expose
        @SerializedName("ads_state_name_list")
        public String adsStateNameList;

        @Expose
        @SerializedName("ads_country_name_list")
        public String adsCountryNameList;

        @Expose
        @SerializedName("ad_one_by_one_ids")
        public Boolean adOneByOneIds;

        @Expose
        @SerializedName("back_click_selected")
        public int backClickSelected;

        @Expose
        @SerializedName("fb_native_banner_id")
        public String fbNativeBannerId;

        @Expose
        @SerializedName("fb_interstitial_id")
        public String fbInterstitialId;

        @Expose
        @SerializedName("fb_native_id")
        public String fbNativeId;

        /**
         * Only some fields have accessors. The rest are public and are read or written directly,
         * with the same effect.
         */
        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Returns the boxed value as is, so it can be null, unlike getMaintenance.
         */
        public Boolean getAdOneByOneIds() {
            return this.adOneByOneIds;
        }

        public List<String> getAppOpenIdList() {
            return this.appOpenIdList;
        }

        public List<String> getAdmobBannerIdList() {
            return this.admobBannerIdList;
        }

        public List<String> getAdmobInterstitialIdList() {
            return this.admobInterstitialIdList;
        }

        public List<String> getAdmobBottomNativeIdList() {
            return this.admobBottomNativeIdList;
        }

        public List<String> getAdmobNativeIdList() {
            return this.admobNativeIdList;
        }

        public Integer getAdsClick() {
            return this.adsClick;
        }

        public String getAppMsg() {
            return this.appMsg;
        }

        public Integer getBackClick() {
            return this.backClick;
        }

        public String getLink() {
            return this.link;
        }

        /**
         * Wraps the primitive field, so the result is never null: it is false when the key was
         * missing.
         */
        public Boolean getMaintenance() {
            return Boolean.valueOf(this.maintenance);
        }

        public String getUpdateUrl() {
            return this.updateUrl;
        }

        public String getVersionCode() {
            return this.versionCode;
        }

        public String getVersionName() {
            return this.versionName;
        }

        public void setAdOneByOneIds(Boolean adOneByOneIds) {
            this.adOneByOneIds = adOneByOneIds;
        }

        public void setAppOpenIdList(List<String> appOpenIdList) {
            this.appOpenIdList = appOpenIdList;
        }

        public void setAdmobBannerIdList(List<String> admobBannerIdList) {
            this.admobBannerIdList = admobBannerIdList;
        }

        public void setAdmobInterstitialIdList(List<String> admobInterstitialIdList) {
            this.admobInterstitialIdList = admobInterstitialIdList;
        }

        public void setAdmobBottomNativeIdList(List<String> admobBottomNativeIdList) {
            this.admobBottomNativeIdList = admobBottomNativeIdList;
        }

        public void setAdmobNativeIdList(List<String> admobNativeIdList) {
            this.admobNativeIdList = admobNativeIdList;
        }

        public void setAdsClick(Integer adsClick) {
            this.adsClick = adsClick;
        }

        public void setAppMsg(String appMsg) {
            this.appMsg = appMsg;
        }

        public void setBackClick(Integer backClick) {
            this.backClick = backClick;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Unboxes its argument, so passing null throws NullPointerException instead of clearing
         * the flag.
         */
        public void setMaintenance(Boolean maintenance) {
            this.maintenance = maintenance.booleanValue();
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }

    public class Country {

        @SerializedName("image")
        public String flagImage;

        @SerializedName("name")
        public String countryName;

        @SerializedName("countrycode")
        public String countryCode;

        public Country() {
        }

    }

    /**
     * Null when "countrylist" is absent; otherwise each array element becomes one Country.
     */
    @Expose
    @SerializedName("countrylist")
    public List<Country> countryList = null;

    @Expose
    @SerializedName("privacypolicy")
    public String privacyPolicy;

    @Expose
    @SerializedName("privacypolicytwo")
    public String privacyPolicyTwo;

    @SerializedName("vn_show")
    public boolean vnShow;

    public AppConfig() {
    }

    /**
     * Returns null when the payload has no "package" object. Every PackageSettings value is read
     * through this.
     */
    public PackageSettings getPackageInfo() {
        return this.packageInfo;
    }

    /**
     * Setting null makes later getPackageInfo callers see the same result as a payload without
     * "package".
     */
    public void setPackageInfo(PackageSettings packageInfo) {
        this.packageInfo = packageInfo;
    }
}
