package com.uib17iwfv2.adx.service;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the ad exchange SDK's interstitial manager (see AdsExchange). It serves no ads, but
 * takes the activity through the SDK's two ad screens: init() opens the first, and the activity's
 * next resume (its onResume calls onResume here) opens the second. Each closes at once, so the
 * activity is paused and resumed twice, as SplashActivity counts on.
 */
public class InterstitialAdsManager {

    private Activity activity;
    private int screensShown;

    public void init(boolean showOnLoad, Activity activity, String adUnitId, String backgroundColor, String appName) {
        this.activity = activity;
        showScreen();
    }

    public void onResume() {
        if (screensShown == 1) showScreen();
    }

    private void showScreen() {
        screensShown++;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
