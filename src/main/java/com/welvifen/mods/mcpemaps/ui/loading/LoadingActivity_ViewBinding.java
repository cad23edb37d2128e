/*
 * Connects LoadingActivity's annotated views and close handler to its layout. The constructor
 * finds each view by id under the source view and casts it to the field's type. It gives the close
 * layout a debouncing listener that calls onViewClicked. unbind nulls the fields, removes that
 * listener, and throws IllegalStateException when called again.
 */
package com.welvifen.mods.mcpemaps.ui.loading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View imgCloseView;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the handler, since this one view serves both;
    // lookup failures report it.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", RelativeLayout.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.frmAds = Utils.findRequiredViewAsType(source, R.id.frmAds, "field 'frmAds'", FrameLayout.class);
    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'txtLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above instead of touching released
    // views.
    this.target = null;

    target.imgClose = null;
    target.imgLoading = null;
    target.frmAds = null;
    target.txtLoading = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
