/*
 * Binds a popup layout, popup_all_tabs, whose LinearLayout root holds a plain background view, a
 * close icon, a FlexboxLayout, a title FrameLayout and a title TextView. bind looks the five
 * children up in that order and builds the binding only when all of them are present. from and
 * inflate inflate the layout first and then call bind. The close icon is found by id closeIv but
 * exposed as field closeIcon.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class PopupAllTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * background is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  public PopupAllTabsBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull ImageView closeIv, @NonNull FlexboxLayout flexbox,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.background = background;
    this.closeIcon = closeIv;
    this.flexbox = flexbox;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAllTabsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in id.
    int id;
    // The lookup order fixes which id is reported. If both flexbox and titleTv were missing, the
    // message names flexbox, because the block exits at the first null.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. The children are already
      // found by this point, so a wrong root type fails only here.
      return new PopupAllTabsBinding((LinearLayout) rootView, background, closeIv, flexbox,
          titleContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupAllTabsBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAllTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the popup's root as the returned view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_all_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
