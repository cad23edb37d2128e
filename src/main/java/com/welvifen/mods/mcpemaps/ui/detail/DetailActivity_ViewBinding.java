/*
 * Binds DetailActivity's annotated view fields to the views in a layout and wires the back and
 * favorite buttons to onViewClicked; unbind releases all of it. Construction looks up each view by
 * id and throws if a required one is missing, so the layout must contain all seven ids. unbind may
 * be called only once.
 */
package com.welvifen.mods.mcpemaps.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View imgBackDetailView;

  private View imgFavoriteDetailView;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Without an explicit source, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackDetail, "field 'imgBackDetail' and method 'onViewClicked'");
    target.imgBackDetail = Utils.castView(view, R.id.imgBackDetail, "field 'imgBackDetail'", ImageView.class);
    imgBackDetailView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFavoriteDetail, "field 'imgFavoriteDetail' and method 'onViewClicked'");
    target.imgFavoriteDetail = Utils.castView(view, R.id.imgFavoriteDetail, "field 'imgFavoriteDetail'", ImageView.class);
    imgFavoriteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fliperImage = Utils.findRequiredViewAsType(source, R.id.fliperImage, "field 'fliperImage'", ViewFlipper.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'recyclerDetail'", RecyclerView.class);
    target.txtDesription = Utils.findRequiredViewAsType(source, R.id.txtDesription, "field 'txtDesription'", TextView.class);
    target.frmAdsDetail = Utils.findRequiredViewAsType(source, R.id.frmAdsDetail, "field 'frmAdsDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running the cleanup again.
    this.target = null;

    target.imgBackDetail = null;
    target.imgFavoriteDetail = null;
    target.fliperImage = null;
    target.txtTitle = null;
    target.recyclerDetail = null;
    target.txtDesription = null;
    target.frmAdsDetail = null;

    // Removing the listeners drops their references to the activity.
    imgBackDetailView.setOnClickListener(null);
    imgBackDetailView = null;
    imgFavoriteDetailView.setOnClickListener(null);
    imgFavoriteDetailView = null;
  }
}
