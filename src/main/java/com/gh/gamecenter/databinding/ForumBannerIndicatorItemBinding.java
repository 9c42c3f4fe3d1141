/*
 * Binds one banner indicator item from forum_banner_indicator_item, a LinearLayout holding two
 * image views for the selected and unselected states. inflate creates the item and hands it to
 * bind, which looks up both images and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ForumBannerIndicatorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView unselectedIcon;

  /**
   * selectedIv is stored as selectedIcon and unSelectIv as unselectedIcon; the constructor does no
   * checks of its own.
   */
  public ForumBannerIndicatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectedIv, @NonNull ImageView unSelectIv) {
    this.rootView = rootView;
    this.selectedIcon = selectedIv;
    this.unselectedIcon = unSelectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumBannerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_banner_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumBannerIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    // If selectedIv is missing, the error names selectedIv and unSelectIv is never looked up; a
    // failure names unSelectIv only when selectedIv was found.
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

      return new ForumBannerIndicatorItemBinding((LinearLayout) rootView, selectedIv, unSelectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
