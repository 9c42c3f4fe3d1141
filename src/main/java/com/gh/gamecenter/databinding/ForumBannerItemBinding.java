/*
 * Binds the forum_banner_item layout, whose root is itself a SimpleDraweeView with no children.
 * inflate builds it, and bind checks it for null and then stores the same view as both rootView
 * and image.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import java.util.Objects;

public final class ForumBannerItemBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * bind passes one view for both arguments, so rootView and image refer to the same object, and a
   * change made through either affects both.
   */
  public ForumBannerItemBinding(@NonNull SimpleDraweeView rootView, @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.forum_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ForumBannerItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView before the cast below can run.
    Objects.requireNonNull(rootView, "rootView");

    // The root view is also the banner image.
    SimpleDraweeView sdvContainer = (SimpleDraweeView) rootView;

    return new ForumBannerItemBinding((SimpleDraweeView) rootView, sdvContainer);
  }
}
