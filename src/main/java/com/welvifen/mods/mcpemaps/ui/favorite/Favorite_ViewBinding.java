/*
 * Connects Favorite's annotated fields and back-button handler to the inflated layout. The
 * constructor looks up each view by id under the source view and casts it to the field's type. It
 * also gives the back image a debouncing click listener that calls onViewClicked. unbind nulls
 * those fields, detaches the listener, and throws IllegalStateException if called a second time.
 */
package com.welvifen.mods.mcpemaps.ui.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvifen.mods.mcpemaps.R;

public class Favorite_ViewBinding implements Unbinder {
  private Favorite target;

  private View imgBackMapsView;

  public Favorite_ViewBinding(Favorite target) {
    // Without an explicit root, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Favorite_ViewBinding(final Favorite target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackMaps, "field 'imgBackMaps' and method 'onViewClicked'");
    target.imgBackMaps = Utils.castView(view, R.id.imgBackMaps, "field 'imgBackMaps'", ImageView.class);
    // Kept so unbind can remove the listener after the field itself is cleared.
    imgBackMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerFavorite = Utils.findRequiredViewAsType(source, R.id.recyclerFavorite, "field 'recyclerFavorite'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.lineEmpty = Utils.findRequiredViewAsType(source, R.id.lineEmpty, "field 'lineEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Favorite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackMaps = null;
    target.recyclerFavorite = null;
    target.imgEmpty = null;
    target.lineEmpty = null;

    imgBackMapsView.setOnClickListener(null);
    imgBackMapsView = null;
  }
}
