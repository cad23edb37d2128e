/*
 * Launch screen that loads remote ad settings and map data, then hands off to the main activity.
 * onCreate starts both loads plus a favorites request and shows a centered spinner. Each success
 * callback sets its flag and calls intentToMain, which acts only once both flags are set. It then
 * either opens the main screen directly or, when the settings ask for a splash interstitial,
 * creates an interstitial manager and leaves the hand-off to onResume's resume count. If either
 * load fails, a toast is shown and the screen closes three seconds later.
 */
package com.welvifen.mods.mcpemaps.adx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.AppDataHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.utils.Ads;
import com.uib17iwfv2.adx.service.AdsExchange;
import com.uib17iwfv2.adx.service.InterstitialAdsManager;
import com.uib17iwfv2.adx.service.SplashAdRequest;

import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private InterstitialAdsManager adsManager;
    /**
     * Counts onResume calls since creation; onResume compares it with 2 or 3 to decide when the ad
     * flow is over.
     */
    private int reCount;

    private String TAG = "SplashActivity";
    private boolean isLoadDataModsSuccess = false;
    /**
     * Set only by the success callbacks; intentToMain and onResume both need this and the ads flag
     * true before leaving the splash screen.
     */
    private boolean isLoadDataMapsSuccess = false;
    private boolean isLoadDataAdsSuccess = false;
    AppDataHelper appDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before the three loads below, which all go through it.
        appDataHelper = AppDataHelper.getInstance(this);
        loadAds();
        loadDataMap();
        getFavorite();
        // The layout is built in code: a horizontal, centered row holding one indeterminate
        // spinner, shown while the loads run.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        linearLayout.addView(progressBar, layoutParams);
        setContentView(linearLayout);
    }


    private void getFavorite() {
        // Requests the favorites list; this screen takes no action on either outcome.
        appDataHelper.getFavorite(new IApiHelper.CallBackData<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * Type 1 builds a splash ad request (banner, interstitial, launcher logo); any other value
     * creates an interstitial manager. Both read the ids from Ads at call time, so this must run
     * after loadAds has filled them, which intentToMain guarantees.
     */
    void initAd(int type) {
        String adKey = Ads.banner_id_admob;
        String adInter = Ads.inter_id_admob;
        if (type == 1) {
            SplashAdRequest splashAdRequest = new SplashAdRequest();
            splashAdRequest.setBannerId(adKey);
            splashAdRequest.setBannerHidePercent(0);
            splashAdRequest.setInterId(adInter);
            splashAdRequest.setResLogo(R.mipmap.ic_launcher);
            splashAdRequest.setAlwayShowAd(true);
            AdsExchange.loadSplashAd(this, splashAdRequest);
        } else {
            adsManager = new InterstitialAdsManager();
            adsManager.init(true, this, adInter, "#000000", getString(R.string.app_name));
        }
    }

    private void loadAds() {
        Log.e(TAG, "loadAds: ");

        appDataHelper.getAds(new IApiHelper.CallBackData<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG", "onSuccess: " + response);
                // An empty response sets nothing and calls nothing, so the ads flag stays false
                // and the splash screen keeps waiting.
                if (!response.isEmpty()) {
                    Log.e("TAG", "onSuccess: " + response);
                    try {
                        // Each getBoolean, getInt or getString throws JSONException when its key
                        // is missing or has the wrong type, which sends control to the catch
                        // below.
                        JSONObject data = new JSONObject(response);
                        Ads.is_show_banner = data.getBoolean("is_show_banner");
                        Ads.is_show_inter = data.getBoolean("is_show_inter");
                        Ads.is_show_native = data.getBoolean("is_show_native");
                        Ads.is_show_rewar = data.getBoolean("is_show_native");
                        Ads.is_load_failed = data.getBoolean("is_load_failed");
                        Ads.is_show_admob = data.getBoolean("isAdmob");
                        Ads.is_show_inter_back = data.getBoolean("is_show_inter_back");
                        Ads.is_show_splash_inter = data.getBoolean("is_show_splash_inter");
                        Ads.ads_click_main_percents = data.getInt("ads_click_main_percents");
                        Ads.rewar_id_admob = data.getString("rewar_id_admob");
                        Ads.rewar_id_fan = data.getString("rewar_id_fan");
                        Ads.banner_id_admob = data.getString("ad_banner_id");
                        Ads.inter_id_admob = data.getString("ad_inter_id");
                        Ads.native_id_admob = data.getString("ad_native_id");
                        Ads.banner_id_fan = data.getString("ad_banner_fan_id");
                        Ads.inter_id_fan = data.getString("ad_inter_fan_id");
                        Ads.native_id_fan = data.getString("ad_native_fan_id");
                        // The flag is set only after every field is parsed, so initAd never reads
                        // a half-filled Ads.
                        isLoadDataAdsSuccess = true;
                        intentToMain();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reuses the failure path directly, so a malformed payload also toasts and
                        // closes the screen.
                        onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(SplashActivity.this, "Load ad failed", Toast.LENGTH_SHORT).show();
                // Delays finish by 3000 ms; the Handler is bound to the looper of the thread
                // running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launch itself is the first resume (reCount 1). Once the maps and the ad settings are
        // loaded, without an interstitial manager the second resume opens the main screen; with
        // one, the third.
        reCount++;
        // adsManager is non-null only after intentToMain has called initAd(2), so the manager
        // receives resumes only from then on.
        if (adsManager != null) adsManager.onResume();
        // Open the main screen once the activity is resumed again after the ad flow
        if (isLoadDataAdsSuccess && isLoadDataMapsSuccess
                && ((adsManager == null && reCount == 2) || (adsManager != null && reCount == 3))) {
            startActivity(new Intent(this, Config.MAIN));
            finish();
        }
    }

    // Decrypts a hex-encoded AES/ECB string using the MD5 digest of the key
    private String decrypt(String key, String encrypted) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] en = md.digest(raw);
        // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of the key string.
        SecretKeySpec skeySpec = new SecretKeySpec(en, "AES/ECB/PKCS7Padding");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // doFinal throws if the decoded bytes are not a whole number of 16-byte blocks or the
        // padding is wrong.
        byte[] decrypted = cipher.doFinal(toByte(encrypted));
        // The plaintext bytes are decoded with the platform default charset.
        return new String(decrypted);
    }

    private byte[] toByte(String hexString) {
        // Two hex characters make one byte; with an odd length, the last character is ignored.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }


    private void loadDataMap() {
        Log.e(TAG, "loadData: ");
        // Loads "maps.json" with this activity as context; a null response on success is ignored,
        // leaving the maps flag false.
        appDataHelper.getMapAssets(this, "maps.json", new IApiHelper.CallBackData<List<MapData>>() {
            @Override
            public void onSuccess(List<MapData> response) {
                if (response != null) {
                    Log.e(TAG, "onSuccess: " + response.size());
                    isLoadDataMapsSuccess = true;
                    // With 10 entries this keeps indices 5 to 9.
                    Common.maps = response.subList(response.size()/2, response.size());
                    intentToMain();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(SplashActivity.this, "Load data map failed", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);

            }
        });
    }

    /**
     * Both success callbacks call this, so whichever load finishes last is the one that passes the
     * check and moves on.
     */
    private void intentToMain() {
        if (isLoadDataAdsSuccess && isLoadDataMapsSuccess) {
            if (Ads.is_show_splash_inter) {
                // With the interstitial path, the main screen is opened later from onResume when
                // reCount reaches 3.
                initAd(2);
            } else {
                startActivity(new Intent(this, Config.MAIN));
                // finish removes the splash screen from the back stack, so Back from the main
                // screen does not return here.
                finish();
            }
        }
    }
}
