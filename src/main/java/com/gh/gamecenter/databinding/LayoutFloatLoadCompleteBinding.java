/*
 * Binds the floating load-complete layout, whose ConstraintLayout root holds a close icon, a
 * launch text and a ViewPager2. Unlike the other fields, container is not looked up by id but
 * taken from the root, so root and container refer to the same view. bind checks the close icon,
 * the launch text and then the view pager, and throws on the first one absent. Both inflate
 * overloads pass the inflated layout_float_load_complete view to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFloatLoadCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView launchText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor's parameter names differ from the field names: closeIv fills closeIcon and
   * launchTv fills launchText.
   */
  public LayoutFloatLoadCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout container,
      @NonNull TextView launchTv, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.closeIcon = closeIv;
    this.container = container;
    this.launchText = launchTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutFloatLoadCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      // id is reassigned before each lookup so that a break reports the view just searched. The
      // container cast above changes no id, so a missing launchTv is reported as launchTv.
      id = R.id.launchTv;
      TextView launchTv = ViewBindings.findChildViewById(rootView, id);
      if (launchTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutFloatLoadCompleteBinding((ConstraintLayout) rootView, closeIv, container,
          launchTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutFloatLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
