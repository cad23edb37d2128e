package com.welvifen.mods.mcpemaps.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uib17iwfv2.adx.service.AdsExchange;
import com.welvifen.mods.mcpemaps.ads.AdsLoadListener;

/**
 * The app's ad placements. The settings come from api_ads.json (SplashActivity and LoadingActivity
 * fill them). Each placement checks its own setting and asks the ad exchange SDK for an ad, with
 * the AdMob unit id when isAdmob is on, else the FAN one.
 */
public class Ads {

    public static boolean is_show_banner;
    public static boolean is_show_inter;
    public static boolean is_show_native;
    public static boolean is_show_rewar;
    public static boolean is_load_failed;
    public static boolean is_show_admob;
    public static boolean is_show_inter_back;
    public static boolean is_show_splash_inter;
    public static int ads_click_main_percents;
    public static String rewar_id_admob;
    public static String rewar_id_fan;
    public static String banner_id_admob;
    public static String inter_id_admob;
    public static String native_id_admob;
    public static String banner_id_fan;
    public static String inter_id_fan;
    public static String native_id_fan;

    private static Ads ads;
    private Context context;

    public enum AdsSize {MEDIUM, LARGE}

    public enum NativeSize {MEDIUM}

    /**
     * adClose once a shown interstitial is closed; adLoadFailed when none shows, so the caller
     * goes on either way.
     */
    public interface CallBackInter {
        void adClose();

        void adLoadFailed(int errorCode);
    }

    /**
     * Like AppDataHelper.getInstance, later calls only replace the stored context.
     */
    public static Ads getInstance(Context context) {
        if (ads == null) ads = new Ads();
        ads.context = context;
        return ads;
    }

    public void initAds() {
        AdsExchange.init(context.getApplicationContext(), "_");
    }

    public void banner(FrameLayout frameLayout, AdsSize size) {
        if (is_show_banner) load(is_show_admob ? banner_id_admob : banner_id_fan, frameLayout, null);
    }

    public void bannerNative(FrameLayout frameLayout, AdsSize size) {
        if (is_show_native) load(is_show_admob ? native_id_admob : native_id_fan, frameLayout, null);
    }

    public void nativeAds(FrameLayout frameLayout, NativeSize size) {
        if (is_show_native) load(is_show_admob ? native_id_admob : native_id_fan, frameLayout, null);
    }

    public void inter(CallBackInter callBackInter) {
        if (is_show_inter) load(is_show_admob ? inter_id_admob : inter_id_fan, null, callBackInter);
        else callBackInter.adLoadFailed(0);
    }

    /**
     * An ad that does not load hides its container and tells callBackInter, when there is one.
     */
    private void load(String adUnitId, FrameLayout frameLayout, CallBackInter callBackInter) {
        AdsExchange.loadAd(context, adUnitId, frameLayout, new AdsLoadListener() {
            @Override
            public void adLoaded() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void adImpression() {
            }

            @Override
            public void adLoadMediaViewSuccess() {
            }

            @Override
            public void adLoadFailed() {
                if (frameLayout != null) frameLayout.setVisibility(View.GONE);
                if (callBackInter != null) callBackInter.adLoadFailed(0);
            }

            @Override
            public void adClosed() {
                if (callBackInter != null) callBackInter.adClose();
            }
        });
    }
}
