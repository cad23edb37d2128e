/*
 * Loading dialog that shows an animated GIF through Glide, an optional title and, when built with
 * progress true, a percentage text. Views are bound only in onCreate, so setProgressLoading works
 * only after the dialog has been shown.
 */
package com.welvifen.mods.mcpemaps.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvifen.mods.mcpemaps.R;

public class DialogDownloading extends Dialog {

    String title;
    @BindView(R.id.imgLoadingDialog)
    ImageView imgLoadingDialog;
    @BindView(R.id.txtTitleDialogLoading)
    TextView txtTitleDialogLoading;
    @BindView(R.id.txtProgressLoading)
    TextView txtProgressLoading;
    boolean isProgress;
public DialogDownloading(Context context,boolean progress) {
        super(context);
        this.isProgress = progress;

    }

    public DialogDownloading(Context context, boolean progress, String title) {
        super(context);
        this.title = title;
        this.isProgress = progress;
    }


    /**
     * Appends a percent sign, so "45" shows as "45%". The text view is null until onCreate has
     * bound it.
     */
    public void setProgressLoading(String s) {
        txtProgressLoading.setText(s + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        // Only a touch outside is blocked; the back key can still cancel, since cancelable stays
        // at its default.
        this.setCanceledOnTouchOutside(false);

        // With a null title, the layout's own text is left in place.
        if (title != null) {
            txtTitleDialogLoading.setText(title);
        }
        Glide.with(getContext())
                .asGif()
                .centerCrop()
                .load(R.drawable.loading)

                .into(imgLoadingDialog);

        // GONE rather than INVISIBLE, so the hidden progress text takes up no layout space.
        if (isProgress) {
            txtProgressLoading.setVisibility(View.VISIBLE);
        } else {
            txtProgressLoading.setVisibility(View.GONE);
        }
    }

}
