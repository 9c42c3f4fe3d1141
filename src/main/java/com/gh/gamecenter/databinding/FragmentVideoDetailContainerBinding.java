/*
 * Binds the fragment_video_detail_container layout: a RelativeLayout root with a toolbar area, a
 * status bar view, two refresh layouts, a custom recycler view, several state containers and three
 * included reuse layouts. inflate creates the tree and delegates to bind, which resolves fifteen
 * child views one after another. For each include, bind finds the include's root and wraps it in
 * that include's binding. A missing view stops the sequence and throws a NullPointerException with
 * that view's resource name, so a binding returned by bind has every field filled.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.vertical_recycler.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoDetailContainerBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind obtains it by casting the view it is
   * given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attentionNoDataContainer;

  @NonNull
  public final LinearLayout attentionNoLoginContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView loginBtn;

  /**
   * Kept as the concrete CustomRecyclerView type so its own methods are callable without a cast.
   */
  @NonNull
  public final CustomRecyclerView recyclerview;

  /**
   * refresh and smartRefreshLayout are separate views found under different ids; the binding holds
   * both.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Binding for the included reuse_data_exception layout, built from the include's root view.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StatusBarView statusbar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toastTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * Stores the root and fifteen views in the order bind finds them; nothing is checked here, so
   * callers other than bind must supply non-null views themselves.
   */
  public FragmentVideoDetailContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attentionNoDataContainer,
      @NonNull LinearLayout attentionNoLoginContainer, @NonNull FrameLayout errorContainer,
      @NonNull TextView loginBtn, @NonNull CustomRecyclerView recyclerview,
      @NonNull SwipeRefreshLayout refresh, @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StatusBarView statusbar,
      @NonNull TextView titleTv, @NonNull TextView toastTv, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.attentionNoDataContainer = attentionNoDataContainer;
    this.attentionNoLoginContainer = attentionNoLoginContainer;
    this.errorContainer = errorContainer;
    this.loginBtn = loginBtn;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.reuseDataException = reuseDataException;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusbar = statusbar;
    this.titleTv = titleTv;
    this.toastTv = toastTv;
    this.toolbar = toolbar;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root to parent when
   * attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailContainerBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id tracks the lookup in progress, and a break leaves it on the failed id for the message
    // after the block. With fifteen lookups in sequence only the first missing view is reported;
    // if loginBtn and toolbar are both absent, the message names loginBtn.
    missingId: {
      id = R.id.attentionNoDataContainer;
      LinearLayout attentionNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (attentionNoDataContainer == null) {
        break missingId;
      }

      id = R.id.attentionNoLoginContainer;
      LinearLayout attentionNoLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (attentionNoLoginContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      CustomRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Only the include's root is required here; the nested bind call below resolves what lies
      // inside it.
      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBarView statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toastTv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarRl;
      RelativeLayout toolbarRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRl == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws ClassCastException.
      return new FragmentVideoDetailContainerBinding((RelativeLayout) rootView,
          attentionNoDataContainer, attentionNoLoginContainer, errorContainer, loginBtn,
          recyclerview, refresh, binding_reuseDataException, binding_reuseNoConnection,
          binding_reuseNoneData, smartRefreshLayout, statusbar, titleTv, toastTv, toolbar,
          toolbarRl);
    }
    // Resource name of the failed id, so the message identifies the view by its layout name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
