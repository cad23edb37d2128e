package com.uib17iwfv2.adx.service;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad exchange SDK's ad screen (see AdsExchange): with no ad to show, it closes as
 * soon as it opens.
 */
public class AdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
