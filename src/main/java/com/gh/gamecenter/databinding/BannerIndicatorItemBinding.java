/*
 * Binds the banner_indicator_item layout, a LinearLayout root with two image views, selectedIv and
 * unSelectIv. inflate builds the layout and delegates to bind, which returns the binding once both
 * images are found or throws naming the missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerIndicatorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final ImageView unSelectIv;

  public BannerIndicatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectedIv, @NonNull ImageView unSelectIv) {
    this.root = rootView;
    this.selectedIv = selectedIv;
    this.unSelectIv = unSelectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the layout params from the root's layout attributes are not applied, so
   * callers adding the view later must supply their own.
   */
  @NonNull
  public static BannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerIndicatorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.unSelectIv;
      ImageView unSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (unSelectIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException, never as the missing-view message.
      return new BannerIndicatorItemBinding((LinearLayout) rootView, selectedIv, unSelectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
