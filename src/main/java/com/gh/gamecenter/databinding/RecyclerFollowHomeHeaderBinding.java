package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for the follow home header; field names differ from the layout ids, so gLogin becomes
 * loginGroup, rvFollowed becomes followedList, and so on.
 */
public final class RecyclerFollowHomeHeaderBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final Group loginGroup;

  @m0_2
  public final RecyclerView followedList;

  @m0_2
  public final Button loginButton;

  @m0_2
  public final TextView loginTips;

  @m0_2
  public final TextView noDataTips;

  @m0_2
  public final View loginBackground;

  /**
   * Parameters keep the layout-id names while the fields use the renamed forms, and the order here
   * must match the call in bind.
   */
  public RecyclerFollowHomeHeaderBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 Group gLogin, @m0_2 RecyclerView rvFollowed, @m0_2 Button tvLogin,
      @m0_2 TextView tvLoginTips, @m0_2 TextView tvNoDataTips,
      @m0_2 View vLoginBackground) {
    this.rootView = rootView;
    this.loginGroup = gLogin;
    this.followedList = rvFollowed;
    this.loginButton = tvLogin;
    this.loginTips = tvLoginTips;
    this.noDataTips = tvNoDataTips;
    this.loginBackground = vLoginBackground;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowHomeHeaderBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowHomeHeaderBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView follows only for attachToParent true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_follow_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowHomeHeaderBinding bind(@m0_2 View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first one in this sequence.
      id = R.Id.g_login;
      Group gLogin = (Group) d_2.a(rootView, id);
      if (gLogin == null) {
        break missingId;
      }

      id = R.Id.rv_followed;
      RecyclerView rvFollowed = (RecyclerView) d_2.a(rootView, id);
      if (rvFollowed == null) {
        break missingId;
      }

      id = R.Id.tv_login;
      // The tv_login view is cast to Button, so the layout must declare a Button or subclass there
      // despite the tv prefix.
      Button tvLogin = (Button) d_2.a(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.Id.tv_login_tips;
      TextView tvLoginTips = (TextView) d_2.a(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.Id.tv_no_data_tips;
      TextView tvNoDataTips = (TextView) d_2.a(rootView, id);
      if (tvNoDataTips == null) {
        break missingId;
      }

      id = R.Id.v_login_background;
      View vLoginBackground = d_2.a(rootView, id);
      if (vLoginBackground == null) {
        break missingId;
      }

      return new RecyclerFollowHomeHeaderBinding((ConstraintLayout) rootView, gLogin, rvFollowed,
          tvLogin, tvLoginTips, tvNoDataTips, vLoginBackground);
    }
    // id is only read after a break, so it always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
