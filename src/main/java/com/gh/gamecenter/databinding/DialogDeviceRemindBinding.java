/*
 * Binds the dialog_device_remind layout: a RelativeLayout root with a ViewPager2 banner, a cancel
 * text, a content text, a LinearLayout indicator row, a no-remind-again CheckBox and a title. bind
 * walks the six children in declaration order. It either returns a fully populated binding or
 * throws, naming the first id it could not find. Both inflate methods route through bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeviceRemindBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the only view that bind does not look up by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 bannerView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout indicatorLl;

  /**
   * Typed as CheckBox, so its checked state can be read without a cast.
   */
  @NonNull
  public final CheckBox noRemindAgainCb;

  @NonNull
  public final TextView titleTv;

  public DialogDeviceRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 bannerView, @NonNull TextView cancelTv, @NonNull TextView contentTv,
      @NonNull LinearLayout indicatorLl, @NonNull CheckBox noRemindAgainCb,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.indicatorLl = indicatorLl;
    this.noRemindAgainCb = noRemindAgainCb;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_device_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      // The cast relies on the view with this id being a ViewPager2; a view of another type there
      // throws ClassCastException before any null check.
      ViewPager2 bannerView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.indicatorLl;
      LinearLayout indicatorLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.noRemindAgainCb;
      CheckBox noRemindAgainCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (noRemindAgainCb == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All six lookups succeeded; the RelativeLayout cast of the root fails with
      // ClassCastException for any other root type.
      return new DialogDeviceRemindBinding((RelativeLayout) rootView, bannerView, cancelTv,
          contentTv, indicatorLl, noRemindAgainCb, titleTv);
    }
    // The failing id, for example noRemindAgainCb when only the CheckBox is absent, is resolved to
    // its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
