/*
 * Splash screen that fetches startup data before letting the user into the main screen. onCreate
 * starts the ad SDK and launches three independent requests through the app data helper. Ad
 * settings are copied into the static fields of Ads, the map list goes to Common.maps, and
 * favorite ids go to Common.favorite. If the ads or maps request fails, a toast appears and the
 * activity closes after three seconds; a favorites failure is ignored. Once both ads and maps
 * succeed, a banner appears, and five seconds later so does the close button, whose tap opens
 * MainActivity.
 */
package com.welvifen.mods.mcpemaps.ui.loading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.AppDataHelper;
import com.welvifen.mods.mcpemaps.ui.data.IAppDataHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.ui.main.MainActivity;
import com.welvifen.mods.mcpemaps.utils.Ads;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends AppCompatActivity {

    private static final String TAG = "LoadingActivity";
    @BindView(R.id.imgClose)
    RelativeLayout imgClose;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.frmAds)
    FrameLayout frmAds;
    IAppDataHelper appDataHelper;
    @BindView(R.id.txtLoading)
    TextView txtLoading;
    /**
     * Each success callback sets one of these flags and calls intentToMain, which continues only
     * once both are true, so the two requests may finish in either order.
     */
    private boolean isLoadDataSuccess = false, isLoadAdsSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        Ads.getInstance(LoadingActivity.this).initAds();
        appDataHelper = AppDataHelper.getInstance(this);
        initView();
        loadAds();
        loadData();
        loadFavorite();
    }

    /**
     * Common.favorite is assigned only on success; on failure it is left untouched.
     */
    private void loadFavorite() {
        appDataHelper.getFavorite(new IApiHelper.CallBackData<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Common.favorite = data;
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    private void loadAds() {
        Log.e(TAG, "loadAds: ");
        appDataHelper.getAds(new IApiHelper.CallBackData<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty body is skipped entirely: no flag is set and onFailed is not called, so
                // the loading view stays.
                Log.e("TAG", "onSuccess: " + data);
                // A failed request comes as onFailed, and a JSONException goes there too.
                if (!data.isEmpty()) {
                    Log.e("TAG", "onSuccess: " + data);
                    try {
                        // Every key read below is required. getBoolean and getString throw
                        // JSONException when a key is absent, leaving isLoadAdsSuccess false.
                        JSONObject jsonObject = new JSONObject(data);
                        Ads.is_show_banner = jsonObject.getBoolean("is_show_banner");
                        Ads.is_show_inter = jsonObject.getBoolean("is_show_inter");
                        Ads.is_show_native = jsonObject.getBoolean("is_show_native");
                        Ads.is_show_admob = jsonObject.getBoolean("isAdmob");
                        Ads.is_show_admob = true;
                        Ads.banner_id_admob = jsonObject.getString("ad_banner_id");
                        Ads.inter_id_admob = jsonObject.getString("ad_inter_id");
                        Ads.native_id_admob = jsonObject.getString("ad_native_id");
                        Ads.banner_id_fan = jsonObject.getString("ad_banner_fan_id");
                        Ads.inter_id_fan = jsonObject.getString("ad_inter_fan_id");
                        Ads.native_id_fan = jsonObject.getString("ad_native_fan_id");
                        isLoadAdsSuccess = true;
                        intentToMain();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(LoadingActivity.this, "Load ad failed", Toast.LENGTH_SHORT).show();
                // The three-second delay leaves the toast on screen before the activity closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });
    }

    private void loadData() {
        Log.e(TAG, "loadData: ");
        appDataHelper.getMap(new IApiHelper.CallBackData<List<MapData>>() {
            @Override
            public void onSuccess(List<MapData> response) {
                // A null response means the request failed.
                if (response != null) {
                    // Keeps only the second half of the response. 10 maps give indexes 5 to 9; 7
                    // maps give 3 to 6, because size / 2 rounds down; an empty list gives an empty
                    // one. subList is a view backed by response.
                    Common.maps = response.subList(response.size() / 2, response.size());
                    Log.e(TAG, "onSuccess: " + Common.maps.size());
                    isLoadDataSuccess = true;
                    intentToMain();
                } else {
                    onFailed("Load data map failed");
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(LoadingActivity.this, "Load data map failed", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });
    }

    private void intentToMain() {
        Log.e(TAG, "intentToMain: " + isLoadDataSuccess + " --- " + isLoadAdsSuccess);
        if (isLoadDataSuccess && isLoadAdsSuccess) {
            txtLoading.setText("Please wait a moment ...");
            Ads.getInstance(LoadingActivity.this).banner(frmAds, Ads.AdsSize.MEDIUM);
            // After five seconds the loading GIF is replaced by the close button, which is what
            // lets the user continue.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgClose.setVisibility(View.VISIBLE);
                    imgLoading.setVisibility(View.GONE);
                    txtLoading.setText("Welcome to Minecraft ModsBase");
                }
            }, 5000);
        }
    }

    private void initView() {
        // Plays the loading GIF from resources until intentToMain hides it.
        Glide.with(this).asGif().centerCrop().load(R.drawable.loading).into(imgLoading);
    }

    @OnClick({R.id.imgClose})
    public void onViewClicked() {
        // MainActivity starts without this activity finishing, so this activity stays on the back
        // stack.
        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
    }
}
