/*
 * ButterKnife binding that finds the yes and no areas, stores them on the dialog and sends their
 * clicks to onViewClicked. The found views are also kept in this binder so that unbind can remove
 * their listeners after clearing the dialog's fields.
 */
package com.welvifen.mods.mcpemaps.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class DialogRewared_ViewBinding implements Unbinder {
  private DialogRewared target;

  private View relativeYesView;

  private View relativeNoView;

  public DialogRewared_ViewBinding(DialogRewared target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogRewared_ViewBinding(final DialogRewared target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relativeYes, "field 'relativeYes' and method 'onViewClicked'");
    target.relativeYes = Utils.castView(view, R.id.relativeYes, "field 'relativeYes'", RelativeLayout.class);
    relativeYesView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeNo, "field 'relativeNo' and method 'onViewClicked'");
    target.relativeNo = Utils.castView(view, R.id.relativeNo, "field 'relativeNo'", RelativeLayout.class);
    relativeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DialogRewared target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeYes = null;
    target.relativeNo = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    relativeYesView.setOnClickListener(null);
    relativeYesView = null;
    relativeNoView.setOnClickListener(null);
    relativeNoView = null;
  }
}
