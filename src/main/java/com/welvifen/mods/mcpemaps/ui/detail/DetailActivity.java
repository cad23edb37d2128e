/*
 * Shows one map passed in the launching intent: its title, an auto-flipping image carousel, a list
 * of downloads and a favorite toggle, with a native banner ad below. The activity is the view half
 * of a presenter pair. It hands favorite, download and install clicks to the presenter, which
 * calls back through upDateFavorite, showMessage and updateListdownloads. Storage read and write
 * permissions are checked on creation, and the presenter's folder setup runs only once both are
 * granted.
 */
package com.welvifen.mods.mcpemaps.ui.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.base.BaseActivity;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.api.model.ImageMaps;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.ui.detail.adapter.AdapterDetail;
import com.welvifen.mods.mcpemaps.utils.Ads;

public class DetailActivity extends BaseActivity implements AdapterDetail.OnItemClick, IDetailView {

    @BindView(R.id.imgBackDetail)
    ImageView imgBackDetail;
    @BindView(R.id.imgFavoriteDetail)
    ImageView imgFavoriteDetail;

    @BindView(R.id.fliperImage)
    ViewFlipper fliperImage;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.recyclerDetail)
    RecyclerView recyclerDetail;
    @BindView(R.id.txtDesription)
    TextView txtDesription;
    @BindView(R.id.frmAdsDetail)
    FrameLayout frmAdsDetail;
    AdapterDetail adapterDetail;

   IDetailPresenter <IDetailView> presenter;

    /**
     * Set once in onCreate from the "data" extra; every later method reads it, so the screen
     * depends on the intent carrying that extra.
     */
    MapData map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // The presenter is created and attached before setMap and before any view is configured,
        // so clicks and callbacks find it ready; onDestroy detaches it.
        presenter = new DetailPresenter<>(this);
        presenter.onAttact(this);

        // The cast also accepts a MapsDataWithFavorite, since it extends MapData.
        map = (MapData) getIntent().getSerializableExtra("data");
        presenter.setMap(map);

        txtTitle.setText(map.getTitle());

        configFliper();
        configRecyclerView();
        initView();

        // When permission is missing, folder creation waits for onRequestPermissionsResult instead
        // of running here.
        if (checkStoragePermission()) {
            presenter.createFolderIfNotExits();
        } else {
            requestStoragePermission();
        }

        initAds();
    }

    private void initAds() {
        Ads.getInstance(this).bannerNative(frmAdsDetail, Ads.AdsSize.LARGE);
    }

    private void initView() {
        // Reads the favorite ids that SharePref.getFavorite loaded into Common.favorite to pick
        // the initial heart icon; later changes arrive through upDateFavorite.
        if (Common.favorite.contains(map.getId())) {
            Glide.with(this).load(R.drawable.favorite_heart).into(imgFavoriteDetail);
        } else {
            Glide.with(this).load(R.drawable.un_favorite).into(imgFavoriteDetail);
        }

    }

    private void configRecyclerView() {
        // Rows come from the map's downloads, and each row's download or install click returns
        // through onClickDownload or onClickInstall.
        adapterDetail = new AdapterDetail(map.getDownloads());
        adapterDetail.setOnItemClick(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerDetail.setLayoutManager(linearLayoutManager);
        recyclerDetail.setAdapter(adapterDetail);
    }

    private void configFliper() {
        for (ImageMaps item : map.getImages()) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Image URLs follow API_ROOT/addons/<map id>/<image url>, so id 7 and image a.jpg give
            // API_ROOT/addons/7/a.jpg.
            Glide.with(this).load(AppConst.API_ROOT + "/addons/" + map.getId() + "/" + item.getUrl()).into(view);
            fliperImage.addView(view);
        }
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        fliperImage.setInAnimation(in);
        fliperImage.setOutAnimation(out);
        fliperImage.setAutoStart(true);
        // The interval is in milliseconds, so each image shows for 2 seconds and three images
        // cycle every 6 seconds.
        fliperImage.setFlipInterval(2000);

    }

    @OnClick({R.id.imgBackDetail, R.id.imgFavoriteDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBackDetail:
                onBackPressed();
                break;
            case R.id.imgFavoriteDetail:
                presenter.clickFavorite();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The intent that started the screen is returned as the result with RESULT_OK, carrying
        // the extra added here.
        getIntent().putExtra("some_key", "String data");
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetact();
        super.onDestroy();
    }

    @Override
    public void upDateFavorite(boolean isFavorite) {
        Glide.with(this).load(isFavorite ? R.drawable.favorite_heart : R.drawable.un_favorite).into(imgFavoriteDetail);
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void requestStoragePermission() {
        // Request code 1 is the value matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public boolean checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both permissions must be granted; if either is denied, this returns false.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Re-checks the actual permission state instead of reading grantResults, then
                // either creates the folder or shows a toast.
                if (checkStoragePermission()) {
                    presenter.createFolderIfNotExits();
                } else {
                    Toast.makeText(this, "Please accept this permission", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onClickDownload(String name) {
        presenter.clickDownLoad(name);
    }

    @Override
    public void onClickInstall(String name) {
        presenter.clickInstall(name);
    }

    @Override
    public void showMessage(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateListdownloads() {
        // adapterDetail stays null until configRecyclerView runs, so a callback arriving earlier
        // is ignored.
        if (adapterDetail != null) {
            adapterDetail.notifyDataSetChanged();
        }
    }
}
