/*
 * Application startup: initializes the ad exchange service, then builds the Flurry analytics agent
 * with logging enabled, once per app process.
 */
package com.welvifen.mods.mcpemaps.adx;

import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;
import com.uib17iwfv2.adx.service.AdsExchange;

public class AdxApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AdsExchange.init(this, "_");
        new FlurryAgent.Builder().withLogEnabled(true).build(this, Config.FLURRY_API_KEY);
    }
}
