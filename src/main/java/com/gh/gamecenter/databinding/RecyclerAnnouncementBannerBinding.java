/*
 * Gives typed access to the views of the announcement banner row. The root is a ConstraintLayout
 * that holds a scale indicator, a card container, a border view and a ViewPager2. Both inflate
 * overloads end in bind, and bind can also be called on a root that is already inflated. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.common.view.InterceptVerticalScrollCardView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ScaleIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerAnnouncementBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScaleIndicatorView bannerIndicator;

  @NonNull
  public final InterceptVerticalScrollCardView cvBannerContainer;

  @NonNull
  public final View vBorder;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Stores views that bind has already resolved and does no lookup or null check of its own, so a
   * direct caller must pass the views that belong to this layout.
   */
  public RecyclerAnnouncementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleIndicatorView bannerIndicator,
      @NonNull InterceptVerticalScrollCardView cvBannerContainer, @NonNull View vBorder,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.cvBannerContainer = cvBannerContainer;
    this.vBorder = vBorder;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params match it; attaching is
    // left to addView below, so the root is added once. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_announcement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAnnouncementBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bannerIndicator;
      ScaleIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cv_banner_container;
      InterceptVerticalScrollCardView cvBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvBannerContainer == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new RecyclerAnnouncementBannerBinding((ConstraintLayout) rootView, bannerIndicator,
          cvBannerContainer, vBorder, vpBanner);
    }
    // id still holds the last id tried, so if only the pager is absent, the message carries the
    // resource name for vp_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
