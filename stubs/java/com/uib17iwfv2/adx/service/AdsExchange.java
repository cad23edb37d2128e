package com.uib17iwfv2.adx.service;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.welvifen.mods.mcpemaps.ads.AdsLoadListener;

/**
 * Stand-in for the ad exchange SDK, which no registry serves. It serves no ads: every request ends
 * in its listener's adLoadFailed(), so the app always goes on without one.
 */
public class AdsExchange {

    public static void init(Context context, String appKey) {
    }

    /**
     * A splash ad would show over the activity; with none to show, the activity stays as it is.
     */
    public static void loadSplashAd(Activity activity, SplashAdRequest request) {
    }

    /**
     * Asks for one ad of the unit, to show in the container (null for an interstitial).
     */
    public static void loadAd(Context context, String adUnitId, ViewGroup container, AdsLoadListener listener) {
        listener.adLoadFailed();
    }
}
