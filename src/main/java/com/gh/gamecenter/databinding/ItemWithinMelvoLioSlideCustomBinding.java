/*
 * Binds the custom variant layout, a FrameLayout root with one GameIconView child, through the
 * same inflate-then-bind path as the plain slide binding, except that it uses a different layout
 * resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWithinMelvoLioSlideCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GameIconView iconIv;

  /**
   * Stores root and icon directly; the only guarantee that they are non-null comes from bind.
   */
  public ItemWithinMelvoLioSlideCustomBinding(@NonNull FrameLayout rootView,
      @NonNull GameIconView iconIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithinMelvoLioSlideCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemWithinMelvoLioSlideCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses item_within_game_gallery_slide_custom, so this class and the non-custom binding must
    // each keep their own layout's iconIv id and root type.
    View root = inflater.inflate(R.layout.item_within_game_gallery_slide_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithinMelvoLioSlideCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.iconIv;
      // The GameIconView type comes from the assignment, so a different view class registered
      // under iconIv fails here with ClassCastException.
      GameIconView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new ItemWithinMelvoLioSlideCustomBinding((FrameLayout) rootView, iconIv);
    }
    // Reports the missing iconIv by resource name, and bind then throws instead of returning a
    // binding with a null icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
