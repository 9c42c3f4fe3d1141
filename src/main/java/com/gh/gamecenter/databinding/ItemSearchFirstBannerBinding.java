/*
 * Binds the item_search_first_banner layout: a ConstraintLayout root holding a ScaleIndicatorView,
 * an InterceptVerticalScrollCardView, a plain View and a ViewPager2. Both inflate overloads funnel
 * into bind, which resolves the four children in declaration order and builds the binding only
 * when all are found, otherwise throwing with the first missing id's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.common.view.InterceptVerticalScrollCardView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ScaleIndicatorView;

public final class ItemSearchFirstBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScaleIndicatorView bannerIndicator;

  @NonNull
  public final InterceptVerticalScrollCardView cvBannerContainer;

  /**
   * Typed as plain View, so any view class under v_border passes the lookup without a cast
   * failing.
   */
  @NonNull
  public final View vBorder;

  @NonNull
  public final ViewPager2 vpBanner;

  public ItemSearchFirstBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSearchFirstBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFirstBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to generate layout params; the result is attached
    // afterwards if asked, which keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_search_first_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFirstBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      id = R.id.bannerIndicator;
      // findChildViewById returns null when no view under rootView has the id, which is the signal
      // tested after each lookup.
      ScaleIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cv_banner_container;
      // The generic return is cast to the declared local type at assignment, so a view of another
      // class under this id fails with ClassCastException here.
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

      return new ItemSearchFirstBannerBinding((ConstraintLayout) rootView, bannerIndicator,
          cvBannerContainer, vBorder, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
