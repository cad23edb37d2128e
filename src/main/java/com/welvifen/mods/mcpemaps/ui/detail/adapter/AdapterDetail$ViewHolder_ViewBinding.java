/*
 * Binds the three views of an AdapterDetail row holder by resource id when the holder is built,
 * and clears them again on unbind. findRequiredViewAsType throws when the layout lacks an id or
 * the view has a different type; the quoted field names only appear in that error message.
 */
package com.welvifen.mods.mcpemaps.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class AdapterDetail$ViewHolder_ViewBinding implements Unbinder {
  private AdapterDetail.ViewHolder target;

  @UiThread
  public AdapterDetail$ViewHolder_ViewBinding(AdapterDetail.ViewHolder target, View source) {
    this.target = target;

    target.txtTitleItemDetail = Utils.findRequiredViewAsType(source, R.id.txtTitleItemDetail, "field 'txtTitleItemDetail'", TextView.class);
    target.txtButtonTitle = Utils.findRequiredViewAsType(source, R.id.txtButtonTitle, "field 'txtButtonTitle'", TextView.class);
    target.relativeButtonDownload = Utils.findRequiredViewAsType(source, R.id.relativeButtonDownload, "field 'relativeButtonDownload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterDetail.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleItemDetail = null;
    target.txtButtonTitle = null;
    target.relativeButtonDownload = null;
  }
}
