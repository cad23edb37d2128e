/*
 * ButterKnife binding that fills the dialog's three view fields from a source view and clears them
 * again on unbind. The one-argument constructor searches the dialog window's decor view. Each
 * lookup throws if the id is missing or the view is of the wrong type.
 */
package com.welvifen.mods.mcpemaps.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class DialogDownloading_ViewBinding implements Unbinder {
  private DialogDownloading target;

  public DialogDownloading_ViewBinding(DialogDownloading target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogDownloading_ViewBinding(DialogDownloading target, View source) {
    this.target = target;

    target.imgLoadingDialog = Utils.findRequiredViewAsType(source, R.id.imgLoadingDialog, "field 'imgLoadingDialog'", ImageView.class);
    target.txtProgressLoading = Utils.findRequiredViewAsType(source, R.id.txtProgressLoading, "field 'txtProgressLoading'", TextView.class);
    target.txtTitleDialogLoading = Utils.findRequiredViewAsType(source, R.id.txtTitleDialogLoading, "field 'txtTitleDialogLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogDownloading target = this.target;
    // Unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoadingDialog = null;
    target.txtProgressLoading = null;
    target.txtTitleDialogLoading = null;
  }
}
