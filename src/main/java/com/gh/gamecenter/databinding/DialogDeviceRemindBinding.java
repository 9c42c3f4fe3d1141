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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_device_remind; the root must be a RelativeLayout and all six child views
 * must exist with the listed classes.
 */
public final class DialogDeviceRemindBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final ViewPager2 bannerView;

  @m0_2
  public final TextView cancelTv;

  @m0_2
  public final TextView contentTv;

  @m0_2
  public final LinearLayout indicatorLl;

  @m0_2
  public final CheckBox noRemindAgainCb;

  @m0_2
  public final TextView titleTv;

  public DialogDeviceRemindBinding(@m0_2 RelativeLayout rootView,
      @m0_2 ViewPager2 bannerView, @m0_2 TextView cancelTv, @m0_2 TextView contentTv,
      @m0_2 LinearLayout indicatorLl, @m0_2 CheckBox noRemindAgainCb,
      @m0_2 TextView titleTv) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.indicatorLl = indicatorLl;
    this.noRemindAgainCb = noRemindAgainCb;
    this.titleTv = titleTv;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogDeviceRemindBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogDeviceRemindBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_device_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogDeviceRemindBinding bind(@m0_2 View rootView) {
    int id;
    // Views are looked up in declaration order, and the error reports the first one absent, even
    // if later ones are also missing.
    missingId: {
      id = R.id.bannerView;
      // The cast requires the view under bannerView to be a ViewPager2 or a subclass; another
      // class fails here rather than at the null check.
      ViewPager2 bannerView = (ViewPager2) d_2.a(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = (TextView) d_2.a(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) d_2.a(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.indicatorLl;
      LinearLayout indicatorLl = (LinearLayout) d_2.a(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.noRemindAgainCb;
      CheckBox noRemindAgainCb = (CheckBox) d_2.a(rootView, id);
      if (noRemindAgainCb == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) d_2.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogDeviceRemindBinding((RelativeLayout) rootView, bannerView, cancelTv,
          contentTv, indicatorLl, noRemindAgainCb, titleTv);
    }
    // The resource name comes from the root's Resources, so the message shows the full package and
    // type prefix of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
