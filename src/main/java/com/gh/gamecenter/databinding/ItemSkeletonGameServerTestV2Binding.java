/*
 * Binds the item_skeleton_game_server_test_v2 layout, whose root is a ConstraintLayout, and unlike
 * a root-only binding it also holds one required child, a ScaleFrameLayout. bind looks that child
 * up by id and either builds the binding or throws naming the missing id; the inflate overloads
 * always end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.fenvifen.view.scale.ScaleFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSkeletonGameServerTestV2Binding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by its id during bind and never null once the binding exists.
   */
  @NonNull
  public final ScaleFrameLayout scaleFrameLayout;

  public ItemSkeletonGameServerTestV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleFrameLayout scaleFrameLayout) {
    this.rootView = rootView;
    this.scaleFrameLayout = scaleFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonGameServerTestV2Binding bind(@NonNull View rootView) {
    // Leaving the labeled block means the required child view was not found.
    int id;
    missingId: {
      id = R.id.scaleFrameLayout;
      // The lookup searches the views below rootView, so the root itself can't satisfy this id.
      ScaleFrameLayout scaleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (scaleFrameLayout == null) {
        break missingId;
      }

      return new ItemSkeletonGameServerTestV2Binding((ConstraintLayout) rootView,
          scaleFrameLayout);
    }
    // Converts the numeric id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSkeletonGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_game_server_test_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
