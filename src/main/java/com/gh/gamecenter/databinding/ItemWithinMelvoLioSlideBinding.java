/*
 * Binds a FrameLayout-rooted layout holding a single GameIconView, with inflate delegating to
 * bind, which fails unless both the iconIv child and a FrameLayout root are present.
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

public final class ItemWithinMelvoLioSlideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GameIconView iconIv;

  /**
   * Keeps the two views without checks; bind ensures neither is null before calling here.
   */
  public ItemWithinMelvoLioSlideBinding(@NonNull FrameLayout rootView,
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
  public static ItemWithinMelvoLioSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static ItemWithinMelvoLioSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_within_game_gallery_slide, whose name differs from this class's name, so a
    // rename of either must be matched by hand.
    View root = inflater.inflate(R.layout.item_within_game_gallery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iconIv beneath the root; if it is absent, the error names that id, and a root that is
   * not a FrameLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ItemWithinMelvoLioSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.iconIv;
      GameIconView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new ItemWithinMelvoLioSlideBinding((FrameLayout) rootView, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
