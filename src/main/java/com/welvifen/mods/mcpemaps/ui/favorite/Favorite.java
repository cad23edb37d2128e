/*
 * Shows the maps whose ids are in the shared favorite list, or an empty-state layout when there
 * are none. onCreate binds the views, builds the adapter over a placeholder list, and fills it
 * through configMapList, which filters Common.maps against Common.favorite. Tapping a map opens
 * the detail screen with request code 0, sometimes after an interstitial ad. Returning from that
 * screen runs configMapList again, so the list matches the favorites as they stand then. A back
 * press reports result code 1 to the caller.
 */
package com.welvifen.mods.mcpemaps.ui.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.dialog.DialogDownloading;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.ui.detail.DetailActivity;
import com.welvifen.mods.mcpemaps.ui.favorite.adapter.AdapterFavotite;
import com.welvifen.mods.mcpemaps.utils.Ads;

import java.util.ArrayList;
import java.util.List;

public class Favorite extends AppCompatActivity {
    @BindView(R.id.imgBackMaps)
    ImageView imgBackMaps;
    @BindView(R.id.recyclerFavorite)
    RecyclerView recyclerFavorite;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.lineEmpty)
    LinearLayout lineEmpty;
    AdapterFavotite adapterFavotite;
    DialogDownloading dialogDownloading;
    /**
     * Raw list of MapData entries plus null ad slots. Each configMapList run replaces it, and the
     * click handler reads this field at click time, not the list it started with.
     */
    List maps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_activity);
        ButterKnife.bind(this);
        initRecyclerView();
        dialogDownloading = new DialogDownloading(this, false);
    }

    private void initRecyclerView() {
        // The adapter needs a non-null list before configMapList runs, because getItemCount reads
        // its size.
        maps = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapterFavotite = new AdapterFavotite(this, maps);
        recyclerFavorite.setHasFixedSize(true);
        recyclerFavorite.setLayoutManager(layoutManager);
        adapterFavotite.setOnItemClick(position -> {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", ((MapData) maps.get(position)));
            // The loading dialog and interstitial come first only when the random check against
            // Ads.ads_click_main_percents passes and AdMob is on. Both ad callbacks hide the
            // dialog and open the detail screen, so a failed ad still navigates.
            if (AppConst.getRandom(Ads.ads_click_main_percents) && Ads.is_show_admob) {
                dialogDownloading.show();
                Ads.getInstance(this).inter(new Ads.CallBackInter() {
                    @Override
                    public void adClose() {
                        dialogDownloading.hide();
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void adLoadFailed(int error) {
                        dialogDownloading.hide();
                        startActivityForResult(intent, 0);
                    }
                });
            } else
                startActivityForResult(intent, 0);
        });

        recyclerFavorite.setAdapter(adapterFavotite);
        configMapList();
    }

    private void configMapList() {
        // Keeps the order of Common.maps and skips every map whose id is not in Common.favorite.
        maps = new ArrayList<>();
        for (MapData map : Common.maps) {
            if (Common.favorite.contains(map.getId())) {
                maps.add(map);
            }
        }
        if (maps.isEmpty()) {
            recyclerFavorite.setVisibility(View.GONE);
            lineEmpty.setVisibility(View.VISIBLE);
        } else {
            adapterFavotite.setMaps(maps);
            recyclerFavorite.setVisibility(View.VISIBLE);
            lineEmpty.setVisibility(View.GONE);

            if (!Ads.is_show_admob) {
                // insert a null (ad slot) every 6 items, shifting for the slots already added
                List indexs = new ArrayList();
                int plus = 0;
                // With 8 maps, i takes 0 and 6, giving indexes 0 and 7. After the first null
                // shifts everything by one, index 7 is where the seventh map now sits, so one slot
                // comes before each group of six maps.
                for (int i = 0; i < maps.size(); i += 6) {
                    indexs.add(i + (plus++));
                }
                Log.e("TAG", "configMapList:  " + indexs.size());
                for (Object i : indexs)
                    maps.add((int)i, null);
            }
        }
    }

    @OnClick({R.id.imgBackMaps})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            configMapList();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1);
        super.onBackPressed();
    }
}
