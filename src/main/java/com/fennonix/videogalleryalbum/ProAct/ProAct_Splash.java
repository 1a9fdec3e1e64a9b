/*
 * Runs the app's launch sequence as a chain of asynchronous callbacks, where each step starts the
 * next from its success or failure handler. A network check leads to a read of the VPN state and
 * then a public-IP location lookup, which sets ipMatchedBlocked and ipMatchedSpecial. Next comes a
 * forced Remote Config fetch, whose "appdata" JSON is copied into NativeAdCache and AdConfig.
 * Unless a maintenance, update or coming-soon screen stops it, the chain then sets up the VPN SDK
 * and logs in (skipped for blocked locations), may reset the subscriber's traffic limit, loads
 * ads, and starts a start screen chosen from cached flags. The two IP flags are shared across
 * steps, so checkPublicIp must finish before applyRemoteConfig and routeToStartScreen read them.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fennonix.videogalleryalbum.Bandwith.ProAct_Bandhwith;
import com.fennonix.videogalleryalbum.ProUtilityClass.Appcontroller;
import com.fennonix.videogalleryalbum.R;

import app.config.AdConfig;

import app.nativeads.AdsInitializer;

import app.session.AppLauncher;
import app.session.NativeAdCache;

import base.BaseActivity;

import media.api.AppConfig;
import media.api.GeoLocation;
import media.api.TokenResult;

import network.ApiService;

import java.lang.ref.WeakReference;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

import unified.vpn.sdk.AuthMethod;
import unified.vpn.sdk.Callback;
import unified.vpn.sdk.ClientInfo;
import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.HydraTransportConfig;
import unified.vpn.sdk.SdkNotificationConfig;
import unified.vpn.sdk.TransportConfig;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.UnifiedSdkConfig;
import unified.vpn.sdk.User;
import unified.vpn.sdk.VpnException;
import unified.vpn.sdk.VpnState;

/**
 * Splash screen that owns the whole startup chain. No step blocks, so the activity stays on
 * activity_splash until a callback calls startActivity and finish, or shows a dialog that waits
 * for the user.
 */
public class ProAct_Splash extends BaseActivity {
    /**
     * Also used as the notification channel id. createNotificationChannel registers a channel with
     * the same literal, so the two must stay equal for the SDK notification to post on Android 8.0
     * and later.
     */
    public static final String channelName = "VPNMaster";
    /**
     * Static ad unit id lists, replaced as a whole by applyRemoteConfig and then handed to
     * AdConfig by copyConfigToGlobals; they stay empty if the config never parses.
     */
    public static List<String> admobNativeIdList = new ArrayList<>();
    public static List<String> admobBottomNativeIdList = new ArrayList<>();
    public static List<String> admobInterstitialIdList = new ArrayList<>();
    public static List<String> appOpenIdList = new ArrayList<>();
    public static List<String> admobBannerIdList = new ArrayList<>();
    /**
     * Set just before a start screen is launched: 3 for ProAct_Start2 or ProAct_Next, 4 when
     * getScreenShow() is 1, and 5 for any value below 1.
     */
    public static int startScreenCode = 0;
    /**
     * Holds the Retrofit service built in checkPublicIp; it is rebuilt on every call of that
     * method.
     */
    public static ApiService ipApi;
    /**
     * Assigned by initVpnSdk; the other methods here reach the SDK through
     * UnifiedSdk.getInstance() instead of this field.
     */
    public UnifiedSdk vpnClient;
    public String savedValueO;
    public String savedValueP;
    public String savedValueQ;
    public String savedValueR;
    /**
     * Set by checkPublicIp when the IP location matches a VPN list. applyRemoteConfig then skips
     * SDK setup and login, and routeToStartScreen never opens the connection screen.
     */
    public boolean ipMatchedBlocked = false;
    /**
     * Set by checkPublicIp when the location matches an ads list. openNextScreen and
     * routeToStartScreen then swap in the selected ads and back click values.
     */
    public boolean ipMatchedSpecial = false;
    /**
     * While true, connectOrContinue goes straight to openNextScreen; only a false value routes
     * through the traffic delete and reset calls.
     */
    public boolean useTrafficLimit = true;
    /**
     * Filled from NativeAdCache in initVpnSdk, then used as the SDK carrier id and sent to the
     * partner login call.
     */
    public String loginUser = "";
    public String loginPassword = "";
    /**
     * Kept as a field so the button listeners can dismiss the same dialog they belong to.
     */
    public Dialog vpnConflictDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Without a network the chain never starts; the dialog's Retry resumes it at
        // observeVpnState once a network is found.
        if (AppLauncher.isNetworkAvailable(this)) {
            // Starts the chain, because subscribeToTopic calls observeVpnState before it
            // subscribes.
            subscribeToTopic();
        } else {
            showNoInternetDialog();
        }
    }


    @Override
    public void onResume() {
        // Marks the splash as showing on every resume; nothing in this class sets the flag back to
        // false.
        Appcontroller.isSplashActive = true;
        super.onResume();
    }

    public final void createNotificationChannel() {

        // Notification channels exist only from API 26, so on older versions no channel is created
        // and the SDK notification is posted without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "VPNMaster";
            String description = "VPN notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id must equal channelName, which initVpnSdk passes to SdkNotificationConfig to
            // attach the VPN notification to this channel.
            NotificationChannel channel = new NotificationChannel("VPNMaster", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviours after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Runs only from applyRemoteConfig and only for an unblocked location, so remote config has
     * already had its chance to store new login credentials.
     */
    public void initVpnSdk() {

        // These come from the vnLoginUser and vnLoginPassword config values, which
        // applyRemoteConfig stores only when both are non-empty.
        loginUser = NativeAdCache.getLoginUser();
        loginPassword = NativeAdCache.getLoginPassword();


        // The channel is created before the notification config below refers to it by id.
        createNotificationChannel();

        ClientInfo clientInfo = ClientInfo.newBuilder()
                .addUrl("https://d2isj403unfbyl.cloudfront.net")
                .carrierId(loginUser)
                .build();
        List<TransportConfig> transportConfigs = new ArrayList<>();
        // The Hydra transport is the only one registered, and it is registered before the client
        // instance is created below.
        transportConfigs.add(HydraTransportConfig.create());
        UnifiedSdk.update(transportConfigs, CompletableCallback.EMPTY);
        vpnClient = UnifiedSdk.getInstance(clientInfo, UnifiedSdkConfig.newBuilder().build());
        // The notification title comes from string resources, and the channel id ties the
        // notification to the channel created above.
        final SdkNotificationConfig notification = SdkNotificationConfig.newBuilder().title(getResources().getString(R.string.notification_title)).channelId(channelName).build();
        UnifiedSdk.update(notification);
        UnifiedSdk.setLoggingLevel(Log.VERBOSE);
        // Partner login follows SDK setup; every outcome of it, success or failure, continues to
        // loginToVpn.
        loginApi();
    }

    /**
     * Fetches a partner access token for the traffic endpoints; the rest of the chain does not
     * wait on its success.
     */
    public final void loginApi() {
        Retrofit client = new Retrofit.Builder().baseUrl("https://api-prod.northghost.com/partner/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        ApiService apiService = client.create(ApiService.class);
        // The request path carries the login and password as query text, built from the fields set
        // in initVpnSdk.
        retrofit2.Call<TokenResult> call = apiService.postRequest("login?login=" + loginUser + "&password=" + loginPassword);
        call.enqueue(new retrofit2.Callback<TokenResult>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResult> call, Response<TokenResult> response) {
                if (response.isSuccessful()) {
                    Log.d("ScratchActivity1", "LoginAPi_Token  =  response succ = " + response.body().result);
                    // Only a body result of "OK" stores the access token that deleteTraffic and
                    // addTrafficLimit later send. Any other result, an HTTP error or a network
                    // failure goes on to loginToVpn without storing a token.
                    if (response.body().result.equals("OK")) {
                        Log.d("ScratchActivity1", "LoginAPi_Token  =  OK");
                        Log.d("ScratchActivity1", "LoginAPi_Token  =  access_token received");
                        NativeAdCache.setAccessToken(response.body().accessToken);
                        loginToVpn();

                    } else {
                        loginToVpn();
                    }
                } else {
                    Log.d("ScratchActivity1", "LoginAPi_Token = " + response.message());
                    loginToVpn();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResult> call, Throwable throwable) {
                loginToVpn();
                Log.d("ScratchActivity1", "LoginAPi_Token onFailure= " + throwable.getMessage());

            }
        });
    }

    /**
     * Anonymous login to the SDK backend; both the failure and the success path continue to
     * connectOrContinue.
     */
    public void loginToVpn() {
        Log.e("MainActivity12", "loginToVpn");
        final AuthMethod authMethod = AuthMethod.anonymous();
        UnifiedSdk.getInstance().getBackend().login(authMethod, new Callback<User>() {
            @Override
            public void failure(@androidx.annotation.NonNull VpnException error) {
                // Turning vnShow off here keeps routeToStartScreen from sending the user to the
                // connection screen when the SDK login failed.
                NativeAdCache.setVnShow(false);
                connectOrContinue();
                Log.e("MainActivity12", "error = " + error);
            }

            @Override
            public void success(@androidx.annotation.NonNull User result) {
                // Saved for the traffic endpoints, which build their request path from this
                // subscriber id.
                NativeAdCache.setSubscriberId(result.getSubscriber().getId());
                Log.e("MainActivity12", "success" + result);
                connectOrContinue();


            }
        });
    }


    /**
     * Starts the startup chain through observeVpnState, then subscribes to the messaging topic in
     * parallel; the completion listener ignores the result.
     */
    public final void subscribeToTopic() {

        observeVpnState();

        // Any exception from the messaging call is only logged, so the chain already started above
        // keeps running.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("hdgallery_ak_four").addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // looks for an active tunnel interface of another VPN app
    public boolean isOtherVpnConnected() {

        // Holds the name of the last up interface seen. The test is a plain substring match, so
        // names such as tun0 or ppp0 count as another VPN.
        String name = "";
        try {
            for (Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); it.hasNext(); ) {
                NetworkInterface networkInterface = it.next();
                if (networkInterface.isUp())
                    name = networkInterface.getName();

                Log.d("DEBUG", "IFACE NAME: " + name);
                // The first matching name returns true at once; if no interface matches, the
                // method reports no other VPN.
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            // A failure while listing interfaces is logged and treated the same as finding no
            // other VPN.
            e1.printStackTrace();
        }
        return false;


    }

    /**
     * Called only by deleteTraffic after a successful delete, and shows a progress dialog for the
     * length of the request.
     */
    public final void addTrafficLimit(long trafficLimit) {

        AppLauncher.showProgressDialog(ProAct_Splash.this);
        Retrofit client = new Retrofit.Builder().baseUrl("https://developer.anchorfree.com/api/prod/partner/subscribers/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        ApiService apiService = client.create(ApiService.class);
        // The path is the subscriber id plus "/traffic", with the stored access token and the new
        // limit as query values, relative to the subscribers base URL.
        retrofit2.Call<TokenResult> call = apiService.postRequest(NativeAdCache.getSubscriberId() + "/traffic?access_token=" + NativeAdCache.getAccessToken() + "&traffic_limit=" + String.valueOf(trafficLimit));
        call.enqueue(new retrofit2.Callback<TokenResult>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResult> call, Response<TokenResult> response) {
                // The progress dialog is hidden on every outcome, and every outcome, success or
                // not, continues to openNextScreen.
                AppLauncher.hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.d("ScratchActivity1", "Add_Trafic_size  =  OK");
                    openNextScreen();
                } else {
                    Log.d("ScratchActivity1", "Add_Trafic_size = " + response.message());
                    openNextScreen();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResult> call, Throwable throwable) {
                AppLauncher.hideProgressDialog();
                openNextScreen();
            }
        });
    }

    /**
     * Blocks the splash with a prompt that cannot be cancelled: Ok closes the activity and Retry
     * checks the network again.
     */
    public final androidx.appcompat.app.AlertDialog.Builder showNoInternetDialog() {

        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialog.setTitle("Internet is required to use this app");
        dialog.setPositiveButton("ok", (dialog1, which) -> finish());

        dialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isConnected = AppLauncher.isNetworkAvailable(ProAct_Splash.this);
                if (isConnected) {
                    // Retry resumes at observeVpnState, not subscribeToTopic, so the topic
                    // subscription is not repeated.
                    observeVpnState();
                    dialog.cancel();
                } else {
                    dialog.cancel();
                    // With still no network a new dialog is shown, so the loop lasts until the
                    // network returns or Ok is pressed.
                    showNoInternetDialog();
                }
            }
        });

        dialog.setCancelable(false);
        // Any exception from show is only logged, and the builder is still returned.
        try {

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callers in this class ignore the returned builder.
        return dialog;
    }

    /**
     * Reads the state of this app's own VPN to decide whether the IP lookup can go ahead or
     * another VPN must be reported.
     */
    public final void observeVpnState() {
        UnifiedSdk.getVpnState(new Callback<VpnState>() {
            @Override
            public void success(@androidx.annotation.NonNull VpnState vpnState) {

                switch (vpnState) {

                    // An idle tunnel of this app's own still leaves room for another app's VPN, so
                    // that is checked before the IP lookup.
                    case IDLE:
                        Log.d("SplashActivity12", "IDLE = " + vpnState);
                        NativeAdCache.setVpnConnected(false);
                        AppLauncher.isVpnConnected = false;
                        if (isOtherVpnConnected() != true) {
                            Log.d("SplashActivity12", "vpn disconnect");
                            checkPublicIp();


                        } else {
                            Log.d("SplashActivity12", "other vpn connected");
                            showVpnConflictDialog();

                        }
                        break;
                    // With this app's tunnel up, the other-VPN check is skipped because the active
                    // tunnel belongs to this app.
                    case CONNECTED:
                        Log.d("SplashActivity12", "CONNECTED = " + vpnState);
                        NativeAdCache.setVpnConnected(true);
                        AppLauncher.isVpnConnected = true;
                        checkPublicIp();
                        break;
                    // This case and the three below only log, so no later step of the chain is
                    // started from these states.
                    case CONNECTING_VPN:

                        Log.d("SplashActivity12", "CONNECTING_VPN = " + vpnState);
                        break;
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS:
                    case PAUSED:

                        Log.d("SplashActivity12", "PAUSED  = " + vpnState);
                        break;

                }
            }

            @Override
            public void failure(@androidx.annotation.NonNull VpnException error) {
                // A failed state query is handled like IDLE, except that
                // AppLauncher.isVpnConnected is left unchanged.
                Log.d("SplashActivity12", "getVpnState  failure = " + error.getMessage());
                NativeAdCache.setVpnConnected(false);
                if (isOtherVpnConnected() != true) {
                    Log.d("SplashActivity12", "vpn disconnect");
                    checkPublicIp();


                } else {
                    Log.d("SplashActivity12", "other vpn connected");
                    showVpnConflictDialog();

                }
            }
        });
    }


    /**
     * Runs from openNextScreen, and only while the coming-soon flag is off.
     */
    public final void initAppSettings() {
        AdConfig.initialize(this);
    }

    /**
     * Called on the main thread from the fetch listener in ConfigFetchTask, after activate. Copies
     * every setting from the "appdata" JSON into NativeAdCache and the static lists, mirrors them
     * into AdConfig, and then picks the next step.
     */
    public final void applyRemoteConfig(FirebaseRemoteConfig config, Activity activity) {
        AppConfig appConfig = null;
        try {

            // The value is parsed as a JSONObject first. A value that is not a JSON object throws
            // JSONException, and the catch at the end stops the chain with only a log.
            JSONObject appData = new JSONObject(config.getString("appdata"));
            appConfig = new com.google.gson.Gson().fromJson(appData.toString(), AppConfig.class);

            AppConfig.PackageSettings settings = appConfig.getPackageInfo();
            // These assign the static lists through this, so any code reading ProAct_Splash's
            // lists sees the new values.
            this.admobBannerIdList = appConfig.getPackageInfo().getAdmobBannerIdList();
            this.admobNativeIdList = appConfig.getPackageInfo().getAdmobNativeIdList();
            this.admobBottomNativeIdList = appConfig.getPackageInfo().getAdmobBottomNativeIdList();
            this.admobInterstitialIdList = appConfig.getPackageInfo().getAdmobInterstitialIdList();
            this.appOpenIdList = appConfig.getPackageInfo().getAppOpenIdList();

            // The three VPN lists are later read by checkPublicIp as comma-separated strings, or
            // "none" to turn a level off.
            NativeAdCache.setVnCountryNameList(appConfig.getPackageInfo().vnCountryNameList);
            NativeAdCache.setVnStateNameList(appConfig.getPackageInfo().vnStateNameList);
            NativeAdCache.setVnCityNameList(appConfig.getPackageInfo().vnCityNameList);

            // The ads lists drive ipMatchedSpecial; adsClickSelected and backClickSelected are the
            // values swapped in when that flag is true.
            NativeAdCache.setAdsCountryNameList(appConfig.getPackageInfo().adsCountryNameList);
            NativeAdCache.setAdsStateNameList(appConfig.getPackageInfo().adsStateNameList);
            NativeAdCache.setAdsCityNameList(appConfig.getPackageInfo().adsCityNameList);
            NativeAdCache.setAdsClickSelected(appConfig.getPackageInfo().adsClickSelected);
            NativeAdCache.setBackClickSelected(appConfig.getPackageInfo().backClickSelected);


            NativeAdCache.setFbInterstitialId(settings.fbInterstitialId);
            NativeAdCache.setFbNativeBannerId(settings.fbNativeBannerId);
            NativeAdCache.setFbNativeId(settings.fbNativeId);

            NativeAdCache.setServerListMode(appConfig.getPackageInfo().serverListMode);
            NativeAdCache.setVnConnectMode(appConfig.getPackageInfo().vnConnectMode);

            NativeAdCache.setVideocallShow(settings.videocallShow);
            NativeAdCache.setVideoPlayer(settings.videoPlayer);
            NativeAdCache.setSocialDownloader(settings.socialDownloader);

            NativeAdCache.setQuiz(settings.isQuiz);
            NativeAdCache.setQuizHeaderShow(settings.quizHeaderShow);
            NativeAdCache.setSmallNativeQuiz(settings.isSmallNativeQuiz);
            NativeAdCache.setBigNativeQuiz(settings.isBigNativeQuiz);

            NativeAdCache.setAdOneByOneIds(settings.adOneByOneIds);

            NativeAdCache.setBottomAdsType(settings.bottomAdsType);
            NativeAdCache.setAdsType(settings.adsType);
            NativeAdCache.setAdsClick(settings.adsClick);
            NativeAdCache.setBackClick(settings.backClick);

            NativeAdCache.setNativeByPage(settings.nativeByPage);
            NativeAdCache.setAdmobPage(settings.admobPage);
            NativeAdCache.setInterAdmobClick(settings.interAdmobClick);
            NativeAdCache.setNativeAdmobClick(settings.nativeAdmobClick);
            NativeAdCache.setBannerAdmobClick(settings.bannerAdmobClick);
            NativeAdCache.setAdsOpenAdmobClick(settings.adsOpenAdmobClick);
            NativeAdCache.setInterBackAdmobClick(settings.interBackAdmobClick);

            AppLauncher.countryList = appConfig.countryList;


            try {
                // Credentials are replaced only when both are non-empty. A missing value throws
                // inside this inner try and is logged, leaving NativeAdCache's stored pair
                // unchanged.
                if (!(appConfig.getPackageInfo().vnLoginUser.isEmpty()) && !appConfig.getPackageInfo().vnLoginPassword.isEmpty()) {
                    NativeAdCache.setLoginUser(appConfig.getPackageInfo().vnLoginUser);
                    NativeAdCache.setLoginPassword(appConfig.getPackageInfo().vnLoginPassword);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // vnShow is read from the top level of the config, not from the package settings. It
            // decides whether routeToStartScreen may send the user to the connection screen.
            NativeAdCache.setVnShow(appConfig.vnShow);
            NativeAdCache.setVnDirectConnect(settings.vnDirectConnect);
            NativeAdCache.setVnHeaderShow(settings.vnHeaderShow);
            NativeAdCache.setRandomServer(appConfig.getPackageInfo().randomServer);
            NativeAdCache.setCountryCode(appConfig.getPackageInfo().countryCode);
            NativeAdCache.setCountryName(appConfig.getPackageInfo().countryName);
            NativeAdCache.setImagesUrl(appConfig.getPackageInfo().imagesUrl);

            NativeAdCache.setAppOpenInterstitialClick(settings.appOpenInterstitialClick);
            NativeAdCache.setAppOpenInterstitialShow(settings.appOpenInterstitialShow);
            NativeAdCache.setAppOpenBackInterstitialClick(settings.appOpenBackInterstitialClick);
            NativeAdCache.setAdsButtonAnimationType(settings.adsButtonAnimationType);
            NativeAdCache.setAdsButtonAnimation(settings.adsButtonAnimation);
            NativeAdCache.setLink(settings.link);
            NativeAdCache.setAdmobNativeBtnColor(settings.admobNativeBtnColor);

            NativeAdCache.setAdmobNativeBtnTextColor(settings.admobNativeBtnTextColor);
            NativeAdCache.setAdmobNativeContentTextColor(settings.admobNativeContentTextColor);
            NativeAdCache.setAdmobNativeBgColor(settings.admobNativeBgColor);

            NativeAdCache.setFbNativeBtnColor(settings.fbNativeBtnColor);
            NativeAdCache.setFbNativeBtnTextColor(settings.fbNativeBtnTextColor);
            NativeAdCache.setFbNativeContentTextColor(settings.fbNativeContentTextColor);
            NativeAdCache.setFbNativeBgColor(settings.fbNativeBgColor);

            NativeAdCache.setPrivacyPolicy(settings.privacyPolicy);
            NativeAdCache.setComingSoon(settings.comingSoon);
            NativeAdCache.setScreenShow(settings.screenShow);
            NativeAdCache.setAppPrivacyPolicy(appConfig.privacyPolicy);
            // Analytics collection is switched on or off from the firebaseAnalytics setting on
            // every launch.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ProAct_Splash.this);

            mFirebaseAnalytics.setAnalyticsCollectionEnabled(settings.firebaseAnalytics);
            NativeAdCache.setLive(settings.isLive);
            // Must run after all the setters above, because it reads the values back from
            // NativeAdCache.
            copyConfigToGlobals();

            // version check Dailog
            int vCodeOld = Integer.parseInt(appConfig.getPackageInfo().getVersionName());

            // The branches are tried in order. Maintenance shows a Download dialog, a versionName
            // above 1 shows an Update dialog, and versionCode 1 with updateComingSoon opens the
            // coming-soon screen. Only otherwise does the chain go on. For example, versionName
            // "2" shows the update dialog even when updateComingSoon is set.
            if (appConfig.getPackageInfo().getMaintenance()) {
                showUpdateDialog(appConfig.getPackageInfo().getAppMsg(), appConfig.getPackageInfo().getUpdateUrl(), "alert_msg");
            } else if (vCodeOld > 1) {
                showUpdateDialog(appConfig.getPackageInfo().getAppMsg(), appConfig.getPackageInfo().getUpdateUrl(), "update");
            } else if (Integer.parseInt(appConfig.getPackageInfo().versionCode) == 1 && appConfig.getPackageInfo().updateComingSoon) {
                // Set before the launch, so later screens also see the coming-soon state.
                NativeAdCache.setComingSoon(true);
                startActivity(new Intent(this, ProAct_Comingsoon.class));
                finish();
            } else {
                // ipMatchedBlocked was set by checkPublicIp, which finished before this fetch
                // began. A blocked location skips SDK setup and both logins and goes straight to
                // connectOrContinue.
                if (!ipMatchedBlocked) {
                    initVpnSdk();
                } else {

                    connectOrContinue();

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // copies the stored settings into AdConfig so that other screens can read them
    public final void copyConfigToGlobals() {
        // Names differ between the two sides, for example rotateAdUnitIds takes getAdOneByOneIds()
        // and fallbackAdsEnabled takes isQuiz(). A new setting therefore needs both a setter call
        // in applyRemoteConfig and a line here.
        AdConfig.admobInterstitialIdList = admobInterstitialIdList;
        AdConfig.nativeAdUnitIds = admobNativeIdList;
        AdConfig.admobBottomNativeIdList = admobBottomNativeIdList;
        AdConfig.bannerAdUnitIds = admobBannerIdList;
        AdConfig.appOpenIdList = appOpenIdList;
        AdConfig.fbInterstitialId = NativeAdCache.getFbInterstitialId();
        AdConfig.fbNativeId = NativeAdCache.getFbNativeId();
        AdConfig.facebookNativeBannerId = NativeAdCache.getFbNativeBannerId();
        AdConfig.nativeTextColor = NativeAdCache.getAdmobNativeContentTextColor();
        AdConfig.nativeBannerType = NativeAdCache.getBottomAdsType();
        AdConfig.nativeButtonTextColor = NativeAdCache.getAdmobNativeBtnTextColor();
        AdConfig.nativeAdmobClick = NativeAdCache.getNativeAdmobClick();
        AdConfig.countryCode = NativeAdCache.getCountryCode();
        AdConfig.nativeBackgroundColor = NativeAdCache.getAdmobNativeBgColor();
        AdConfig.bannerAdmobClick = NativeAdCache.getBannerAdmobClick();
        AdConfig.adNetwork = NativeAdCache.getAdsType();
        // The adsClick and backClick set here are replaced later by the selected values, in
        // openNextScreen and routeToStartScreen, when ipMatchedSpecial is true.
        AdConfig.adsClick = NativeAdCache.getAdsClick();
        AdConfig.backClick = NativeAdCache.getBackClick();
        AdConfig.nativeByPage = NativeAdCache.getNativeByPage();
        AdConfig.appOpenInterstitialClick = NativeAdCache.getAppOpenInterstitialClick();
        AdConfig.appOpenInterstitialShow = NativeAdCache.getAppOpenInterstitialShow();
        AdConfig.appOpenBackInterstitialClick = NativeAdCache.getAppOpenBackInterstitialClick();
        AdConfig.fallbackAdsEnabled = NativeAdCache.isQuiz();
        AdConfig.admobPage = NativeAdCache.getAdmobPage();
        AdConfig.fallbackIntervalEnabled = NativeAdCache.getAdsFrequency();
        AdConfig.fallbackInterval = NativeAdCache.getAdsInterval();
        AdConfig.adsButtonAnimationType = NativeAdCache.getAdsButtonAnimationType();
        AdConfig.adsOpenAdmobClick = NativeAdCache.getAdsOpenAdmobClick();
        AdConfig.interBackAdmobClick = NativeAdCache.getInterBackAdmobClick();
        AdConfig.fallbackNativeEnabled = NativeAdCache.isBigNativeQuiz();
        AdConfig.fallbackNativeBannerEnabled = NativeAdCache.isSmallNativeQuiz();
        AdConfig.quizHeaderShow = NativeAdCache.getQuizHeaderShow();
        AdConfig.rotateAdUnitIds = NativeAdCache.getAdOneByOneIds();
        AdConfig.nativeBannerBackgroundColor = NativeAdCache.getFbNativeBgColor();
        AdConfig.nativeBannerButtonColor = NativeAdCache.getFbNativeBtnColor();
        AdConfig.adsCountryStatusId = NativeAdCache.getAdsCountryStatusId();
        AdConfig.nativeBannerButtonTextColor = NativeAdCache.getFbNativeBtnTextColor();
        AdConfig.link = NativeAdCache.getLink();
        AdConfig.nativeButtonColor = NativeAdCache.getAdmobNativeBtnColor();
        AdConfig.nativeBannerTextColor = NativeAdCache.getFbNativeContentTextColor();
    }

    /**
     * Shows a prompt that cannot be cancelled and is never dismissed, and its button only opens
     * updateUrl, so the startup chain ends here.
     */
    public void showUpdateDialog(String message, String updateUrl, String type) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        dialog.show();
        TextView updateButton = dialog.findViewById(R.id.tv_update);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText(message);
        // Type "alert_msg", the maintenance case, labels the button Download; any other type, such
        // as "update", labels it Update.
        if (type.equals("alert_msg")) {
            updateButton.setText("Download");
        } else {
            updateButton.setText("Update");
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(updateUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // Restricting the intent to the Play Store package makes startActivity throw
                    // when that app is absent, which sends control to the catch.
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception e) {
                    // Play Store not available, open the link in any viewer
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(updateUrl));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the device's public-IP location and sets the two match flags; whatever the result,
     * the chain continues with a ConfigFetchTask.
     */
    public final void checkPublicIp() {
        ipApi = new Retrofit.Builder().baseUrl("http://ip-api.com/json/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(ApiService.class);
        ipApi.getLocation().enqueue(new retrofit2.Callback<GeoLocation>() {
            @Override
            public void onResponse(retrofit2.Call<GeoLocation> call, Response<GeoLocation> response) {
                if (response.isSuccessful()) {
                    String[] listedNames;

                    // match country, region and city against the blocked lists

                    if (!NativeAdCache.getVnCountryNameList().equals("none")) {
                        // Entries are split on commas and compared with exact, case-sensitive
                        // equals and no trimming. For example, "France,Spain" matches "Spain", but
                        // "France, Spain" yields " Spain", which does not match.
                        listedNames = NativeAdCache.getVnCountryNameList().split(",");
                        for (int i = 0; i < listedNames.length; i++) {
                            // The empty branch means a non-matching entry moves on to the next;
                            // the first exact match sets the flag and stops the loop.
                            if (!response.body().getCountry().equals(listedNames[i])) {

                            } else {
                                ipMatchedBlocked = true;
                                break;
                            }

                        }

                    } else {
                        // A list set to "none" clears the flag. A list that is on but has no match
                        // leaves the flag as it was, which is false for a new activity.
                        ipMatchedBlocked = false;
                    }


                    // Region is checked only while no country matched, and city only while neither
                    // matched, so a match at any one level is enough to block.
                    if (!ipMatchedBlocked) {

                        if (!NativeAdCache.getVnStateNameList().equals("none")) {
                            listedNames = NativeAdCache.getVnStateNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {

                                if (!response.body().getRegionName().equals(listedNames[i])) {

                                } else {
                                    ipMatchedBlocked = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedBlocked = false;
                        }
                    }

                    if (!ipMatchedBlocked) {
                        if (!NativeAdCache.getVnCityNameList().equals("none")) {
                            listedNames = NativeAdCache.getVnCityNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {

                                if (!response.body().getCity().equals(listedNames[i])) {

                                } else {
                                    ipMatchedBlocked = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedBlocked = false;
                        }
                    }

                    if (!NativeAdCache.getVnCountryNameList().equals("none")) {
                        listedNames = NativeAdCache.getVnCountryNameList().split(",");
                        for (int i = 0; i < listedNames.length; i++) {
                            if (!response.body().getCountry().equals(listedNames[i])) {

                            } else {
                                ipMatchedBlocked = true;
                                break;
                            }

                        }

                    } else {
                        ipMatchedBlocked = false;
                    }


                    if (!ipMatchedBlocked) {

                        if (!NativeAdCache.getVnStateNameList().equals("none")) {
                            listedNames = NativeAdCache.getVnStateNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {

                                if (!response.body().getRegionName().equals(listedNames[i])) {

                                } else {
                                    ipMatchedBlocked = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedBlocked = false;
                        }
                    }

                    if (!ipMatchedBlocked) {
                        if (!NativeAdCache.getVnCityNameList().equals("none")) {
                            listedNames = NativeAdCache.getVnCityNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {

                                if (!response.body().getCity().equals(listedNames[i])) {

                                } else {
                                    ipMatchedBlocked = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedBlocked = false;
                        }
                    }


                    // match country, region and city against the special ads lists
                    if (!(NativeAdCache.getAdsCountryNameList().equals("none"))) {
                        // The ads lists follow the same rules: "none" turns a level off, matching
                        // is exact, and country, then region, then city are tried until one
                        // matches.
                        listedNames = NativeAdCache.getAdsCountryNameList().split(",");
                        for (int i = 0; i < listedNames.length; i++) {
                            if (!response.body().getCountry().equals(listedNames[i])) {
                            } else {
                                ipMatchedSpecial = true;
                                break;
                            }

                        }

                    } else {
                        ipMatchedSpecial = false;
                    }

                    if (!ipMatchedSpecial) {

                        if (!(NativeAdCache.getAdsStateNameList().equals("none"))) {
                            listedNames = NativeAdCache.getAdsStateNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {
                                // Here the match is tested directly rather than through an empty
                                // if branch, with the same effect.
                                if (response.body().getRegionName().equals(listedNames[i])) {
                                    ipMatchedSpecial = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedSpecial = false;
                        }
                    }

                    if (!ipMatchedSpecial) {

                        if (!(NativeAdCache.getAdsCityNameList().equals("none"))) {
                            listedNames = NativeAdCache.getAdsCityNameList().split(",");
                            for (int i = 0; i < listedNames.length; i++) {
                                if (response.body().getCity().equals(listedNames[i])) {
                                    ipMatchedSpecial = true;
                                    break;

                                }

                            }

                        } else {
                            ipMatchedSpecial = false;
                        }
                    }


                } else {
                    // An HTTP error leaves both flags at their previous values.
                    Log.d("publicip", "onResponse: failed");
                }
                // Remote config is fetched only after the lookup has finished, successful or not,
                // so applyRemoteConfig always sees the flags as this lookup left them.
                new ConfigFetchTask(ProAct_Splash.this).execute();

            }

            @Override
            public void onFailure(retrofit2.Call<GeoLocation> call, Throwable throwable) {
                Log.d("publicip", "onfailure: failed");
                // A network failure of the lookup also continues the chain, with both flags
                // unchanged.
                new ConfigFetchTask(ProAct_Splash.this).execute();
            }
        });
    }

    // deletes the subscriber's traffic, then sets the new limit
    public final void deleteTraffic(long trafficLimit) {
        Retrofit client = new Retrofit.Builder().baseUrl("https://developer.anchorfree.com/api/prod/partner/subscribers/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        ApiService apiService = client.create(ApiService.class);
        // Uses the same subscriber id and access token as addTrafficLimit; loginToVpn sets the id
        // and loginApi sets the token.
        retrofit2.Call<TokenResult> call = apiService.deleteRequest(NativeAdCache.getSubscriberId() + "/traffic?access_token=" + NativeAdCache.getAccessToken());
        call.enqueue(new retrofit2.Callback<TokenResult>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResult> call, Response<TokenResult> response) {
                if (response.isSuccessful()) {
                    Log.d("ScratchActivity1", "Delete_ApiCall  =  OK");
                    // Only a successful delete goes on to set the new limit; an HTTP error or a
                    // network failure skips that and opens the next screen directly.
                    addTrafficLimit(trafficLimit);
                } else {
                    openNextScreen();
                    Log.d("ScratchActivity1", "Delete_ApiCall = " + response.message());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TokenResult> call, Throwable throwable) {
                openNextScreen();
            }
        });
    }

    // here open next screen after initialize api
    public void openNextScreen() {
        // The coming-soon flag may come from remote config or from the versionCode branch in
        // applyRemoteConfig; while it is set, AdConfig.initialize is skipped.
        if (!NativeAdCache.isComingSoon()) {
            initAppSettings();
        }
        // Applied after copyConfigToGlobals has run, so these override the default adsClick and
        // backClick for matching locations.
        if (ipMatchedSpecial) {
            AdConfig.adsClick = NativeAdCache.getAdsClickSelected();
            AdConfig.backClick = NativeAdCache.getBackClickSelected();
        }
        // Routing waits for the ad loader's callback; its loaded value is ignored, so a failed
        // load routes the same way as a successful one.
        AdsInitializer.load(this, loaded -> {
            routeToStartScreen();
        });
    }


    // show dialog if user has connected otherVpn
    public final void showVpnConflictDialog() {
        vpnConflictDialog = new Dialog(this);
        vpnConflictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vpnConflictDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        vpnConflictDialog.setContentView(R.layout.dialog_vpn_alert);
        // The transparent background and MATCH_PARENT width let the dialog layout draw its own
        // frame across the full screen width.
        vpnConflictDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        vpnConflictDialog.setCancelable(false);
        vpnConflictDialog.show();


        TextView message = vpnConflictDialog.findViewById(R.id.tv_vpn_message);
        Button settingButton = vpnConflictDialog.findViewById(R.id.btn_setting);
        Button okButton = vpnConflictDialog.findViewById(R.id.btn_ok);
        message.setText("Please disconnect other VPN, after use our APP!");
        settingButton.setText("Setting");
        okButton.setVisibility(View.VISIBLE);
        okButton.setText("Ok");
        // The Setting button is set up but hidden, so Ok is the only button that can be pressed.
        settingButton.setVisibility(View.GONE);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpnConflictDialog.dismiss();
                Intent intent = new Intent("android.net.vpn.SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 10);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpnConflictDialog.dismiss();
                // finishAffinity closes this activity and those below it in the task, which ends
                // the app's screens.
                finishAffinity();
            }
        });
    }

    /**
     * Reached after the SDK login, or directly from applyRemoteConfig for a blocked location.
     */
    public final void connectOrContinue() {
        if (!useTrafficLimit) {
            // The traffic reset path runs deleteTraffic and then addTrafficLimit, each of which
            // ends in openNextScreen.
            deleteDefaultTraffic();
        } else {
            openNextScreen();
        }
    }


    // here route activity based on current user status
    public final void routeToStartScreen() {
        // Flags are tested in order: coming-soon first, then isLive, then the block and vnShow
        // flags. In coming-soon mode both branches end on ProAct_Comingsoon, because
        // routeByUserState checks coming-soon again; the live branch only stops the VPN first.
        if (NativeAdCache.isComingSoon()) {


            if (NativeAdCache.isLive()) {
                routeByUserState();
            } else {
                startActivity(new Intent(this, ProAct_Comingsoon.class));
                finish();
            }

        } else if (NativeAdCache.isLive()) {
            // When live, vnShow decides whether the VPN is stopped first (vnShow off) or left as
            // it is while the start screen is chosen from getScreenShow().
            if (!NativeAdCache.isVnShow()) {
                routeByUserState();
            } else if (NativeAdCache.getScreenShow() > 3) {
                startScreenCode = 3;
                startActivity(new Intent(this, ProAct_Start2.class));
                finish();
            } else if (NativeAdCache.getScreenShow() == 3) {
                startScreenCode = 3;
                startActivity(new Intent(this, ProAct_Start2.class));
                finish();
            } else if (NativeAdCache.getScreenShow() == 2) {
                startScreenCode = 3;
                startActivity(new Intent(this, ProAct_Next.class));
                finish();
            } else if (NativeAdCache.getScreenShow() == 1) {
                startScreenCode = 4;
                startActivity(new Intent(this, ProAct_Start.class));
                finish();
            } else {
                startScreenCode = 5;
                startActivity(new Intent(this, ProAct_Start.class));
                finish();
            }

        } else {
            // Reached only when not live: an unblocked location with vnShow on is sent to the
            // connection screen.
            if (!ipMatchedBlocked) {
                if (NativeAdCache.isVnShow()) {
                    if (ipMatchedSpecial) {
                        // Matching ads locations get the selected click values; all others have
                        // the ad click, back click and app-open interstitial click set to 0.
                        AdConfig.adsClick = NativeAdCache.getAdsClickSelected();
                        AdConfig.backClick = NativeAdCache.getBackClickSelected();
                    } else {
                        AdConfig.adsClick = 0;
                        AdConfig.backClick = 0;
                        NativeAdCache.setAppOpenInterstitialClick(0);
                    }

                    Intent intent = new Intent(this, ProAct_Bandhwith.class);
                    intent.putExtra("type_connection", "connection");
                    startActivity(intent);
                    finish();
                } else {

                    if (NativeAdCache.isLive()) {
                        routeByUserState();

                    } else {

                        if (NativeAdCache.getScreenShow() > 3) {
                            startScreenCode = 3;
                            startActivity(new Intent(this, ProAct_Start2.class));
                            finish();
                        } else if (NativeAdCache.getScreenShow() == 3) {
                            startScreenCode = 3;
                            startActivity(new Intent(this, ProAct_Start2.class));
                            finish();
                        } else if (NativeAdCache.getScreenShow() == 2) {
                            startScreenCode = 3;
                            startActivity(new Intent(this, ProAct_Next.class));
                            finish();
                        } else if (NativeAdCache.getScreenShow() == 1) {
                            startScreenCode = 4;
                            startActivity(new Intent(this, ProAct_Start.class));
                            finish();
                        } else {
                            startScreenCode = 5;
                            startActivity(new Intent(this, ProAct_Start.class));
                            finish();
                        }
                    }
                }
            } else {


                // A blocked location never reaches the connection screen; it is routed from
                // getScreenShow() just like an unblocked one with vnShow off.
                if (NativeAdCache.isLive()) {
                    routeByUserState();

                } else {

                    if (NativeAdCache.getScreenShow() > 3) {
                        startScreenCode = 3;
                        startActivity(new Intent(this, ProAct_Start2.class));
                        finish();
                    } else if (NativeAdCache.getScreenShow() == 3) {
                        startScreenCode = 3;
                        startActivity(new Intent(this, ProAct_Start2.class));
                        finish();
                    } else if (NativeAdCache.getScreenShow() == 2) {
                        startScreenCode = 3;
                        startActivity(new Intent(this, ProAct_Next.class));
                        finish();
                    } else if (NativeAdCache.getScreenShow() == 1) {
                        startScreenCode = 4;
                        startActivity(new Intent(this, ProAct_Start.class));
                        finish();
                    } else {
                        startScreenCode = 5;
                        startActivity(new Intent(this, ProAct_Start.class));
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Passes 1048576000, which is 1000 × 1024 × 1024, as the limit that deleteTraffic forwards to
     * addTrafficLimit.
     */
    public final void deleteDefaultTraffic() {
        deleteTraffic(1048576000);
    }


    /**
     * Starts the Remote Config fetch. doInBackground only issues the asynchronous fetch and
     * returns at once; the real work happens in the completion listener.
     */
    public class ConfigFetchTask extends AsyncTask<String, String, String> {
        public final WeakReference<Activity> activityRef;
        public final Activity activity;



        public ConfigFetchTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
            this.activity = activityRef.get();
        }

        @Override
        public String doInBackground(String... params) {

            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()

                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            // The 3600-second minimum applies to plain fetch() calls; fetch(0) below asks the
            // backend for fresh values regardless of the cached ones.
            remoteConfig.setConfigSettingsAsync(configSettings);
            // Registering the listener with the activity scopes it to that activity, so it runs on
            // the main thread and is removed if the activity stops first.
            remoteConfig.fetch(0)
                    .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                            if (task.isSuccessful()) {

                                // activate makes the fetched values visible to getString, which
                                // applyRemoteConfig reads next.
                                remoteConfig.activate();
                                applyRemoteConfig(remoteConfig, activity);

                            } else {
                                // Its Retry runs the checks again, up to this fetch.
                                showNoInternetDialog();
                            }
                        }
                    });


            // The task's string result is not used by anything here.
            return "";
        }
    }

    /**
     * Stops this app's VPN and then routes; used when the live or coming-soon flags call for
     * starting without the tunnel.
     */
    public void routeByUserState() {
        UnifiedSdk.getInstance().getVpn().stop("m_ui", new CompletableCallback() {
            @Override
            public void complete() {
                // Both connection flags are cleared only once the stop completes, so later screens
                // see a disconnected state.
                AppLauncher.isVpnConnected = false;
                NativeAdCache.setVpnConnected(false);
                if (NativeAdCache.isComingSoon()) {
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Comingsoon.class));
                    finish();
                } else if (NativeAdCache.getScreenShow() > 3) {
                    startScreenCode = 3;
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Start2.class));
                    finish();
                } else if (NativeAdCache.getScreenShow() == 3) {
                    startScreenCode = 3;
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Start2.class));
                    finish();
                } else if (NativeAdCache.getScreenShow() == 2) {
                    startScreenCode = 3;
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Next.class));
                    finish();
                } else if (NativeAdCache.getScreenShow() == 1) {
                    startScreenCode = 4;
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Start.class));
                    finish();
                } else {
                    startScreenCode = 5;
                    startActivity(new Intent(ProAct_Splash.this, ProAct_Start.class));
                    finish();
                }
            }

            @Override
            public void error(@androidx.annotation.NonNull VpnException error) {
                // A failed stop still routes on, so the splash does not stay up.
                complete();
            }


        });
    }

}
