/*
 * RecyclerView adapter over a raw list in which MapData entries appear as map cards and every
 * other entry, including null, appears as a native ad slot. getItemViewType picks NORMAL or ADS
 * for each position, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills a card from its MapData or asks Ads to load a medium native ad into the
 * slot's frame. Taps on cards go to the single OnItemClick listener with the position.
 */
package com.welvifen.mods.mcpemaps.ui.favorite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.utils.Ads;

import java.util.List;

public class AdapterFavotite extends RecyclerView.Adapter<ViewHolder> {
    List maps;
    Activity activity;
    public static int ADS = 867;
    public static int NORMAL = 1867;
    OnItemClick onItemClick;

    /**
     * Stores the caller's list itself, not a copy, so the null ad slots Favorite inserts after
     * this call become part of what the adapter shows.
     */
    public void setMaps(List maps) {
        this.maps = maps;
        this.notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * setMaps must be called before the adapter is attached, since this constructor leaves maps
     * null and getItemCount reads it.
     */
    public AdapterFavotite(Activity activity) {
        this.activity = activity;
    }

    public AdapterFavotite(Activity activity, List maps) {
        this.maps = maps;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder vh;
        if (viewType == NORMAL) {
            View itemNormal = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map, parent, false);
            vh = new NomalViewHolder(itemNormal);
        } else {
            View itemAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_ads, parent, false);
            vh = new AdsViewHolder(itemAds);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder.getItemViewType() == NORMAL) {
            // The image URL is API_ROOT + "/addons/" + map id + "/" + the first image's url, so
            // each map needs at least one image.
            Glide.with(holder.itemView.getContext()).load(AppConst.API_ROOT + "/addons/" + ((MapData) maps.get(position)).getId() + "/" + ((MapData) maps.get(position)).getImages().get(0).getUrl()).into(((NomalViewHolder) holder).imgItem);
            ((NomalViewHolder) holder).txtTitle.setText(((MapData) maps.get(position)).getTitle());
            ((NomalViewHolder) holder).txtDesriptionMap.setText(((MapData) maps.get(position)).getText());
            ((NomalViewHolder) holder).imgFavorite.setVisibility(View.GONE);
            // Captures this bind's position, which is an index into the full list including ad
            // slots; Favorite uses it directly with maps.get.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) onItemClick.onClick(position);
            });
        } else
            Ads.getInstance(activity).nativeAds((((AdsViewHolder) holder).frmAdsItem), Ads.NativeSize.MEDIUM);
    }


    @Override
    public int getItemCount() {
        return maps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Requires an exact class match, so a null entry or any subclass of MapData gets the ad
        // layout.
        return (maps.get(position) != null && maps.get(position).getClass() == MapData.class) ? NORMAL : ADS;
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    class NomalViewHolder extends ViewHolder {

        private TextView txtDesriptionMap;
        private ImageView imgItem;
        private TextView txtTitle;
        private ImageView imgFavorite;

        NomalViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDesriptionMap = itemView.findViewById(R.id.txtDesriptionMap);
            imgItem = itemView.findViewById(R.id.imgItem);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgFavorite = itemView.findViewById(R.id.imgFavorite);
        }
    }

    class AdsViewHolder extends ViewHolder {

        FrameLayout frmAdsItem;

        AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            frmAdsItem = itemView.findViewById(R.id.frmAdsItem);

        }
    }
}
