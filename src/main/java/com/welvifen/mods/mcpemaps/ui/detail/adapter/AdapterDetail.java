/*
 * Lists a map's downloadable files in a RecyclerView, one row per Download with its title and a
 * single action button. The label depends on whether ROOT_FOLDER already holds a file named by the
 * Download's url value, the same path DetailPresenter.download writes to. A click checks the file
 * again at that moment and passes the url value to OnItemClick as either an install or a download,
 * so a file that arrived after binding is installed rather than fetched again. setDownloads swaps
 * the whole list and redraws every row.
 */
package com.welvifen.mods.mcpemaps.ui.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.ui.data.api.model.Download;

import java.io.File;
import java.util.List;

public class AdapterDetail extends RecyclerView.Adapter<AdapterDetail.ViewHolder> {

    List<Download> downloads;
    OnItemClick onItemClick;

    public AdapterDetail(List<Download> list) {
        this.downloads = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each row checks the disk again.
     */
    public void setDownloads(List<Download> downloads) {
        this.downloads = downloads;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTitleItemDetail.setText(downloads.get(position).getTitle());
        // An existing file shows Install in black; otherwise the row shows Download in grey.
        if (checkItemIsDownloaded(downloads.get(position).getUrl())) {
            holder.txtButtonTitle.setText("Install");
            holder.txtButtonTitle.setTextColor(Color.BLACK);
        } else {
            holder.txtButtonTitle.setText("Download");
            holder.txtButtonTitle.setTextColor(Color.parseColor("#4E4E4E"));
        }

        holder.relativeButtonDownload.setOnClickListener(view -> {
            if (onItemClick != null) {
                // The check repeats at click time, so the action follows the disk and not the
                // label drawn at bind time.
                if (checkItemIsDownloaded(downloads.get(position).getUrl())) {
                    onItemClick.onClickInstall(downloads.get(position).getUrl());
                } else {
                    onItemClick.onClickDownload(downloads.get(position).getUrl());
                }
            }
        });
    }

    private boolean checkItemIsDownloaded(String name) {
        return new File(AppConst.ROOT_FOLDER + "/" + name).exists();
    }

    @Override
    public int getItemCount() {
        // Throws when the list passed in is null; an empty list shows no rows.
        return downloads.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitleItemDetail)
        TextView txtTitleItemDetail;
        @BindView(R.id.txtButtonTitle)
        TextView txtButtonTitle;
        @BindView(R.id.relativeButtonDownload)
        LinearLayout relativeButtonDownload;


        ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Both methods receive the Download's url value, which the presenter uses as the file name.
     */
    public interface OnItemClick {
        void onClickInstall(String name);

        void onClickDownload(String name);
    }
}
