/*
 * Binds a FrameLayout-rooted layout to typed fields: six child views plus a
 * LayoutSettingItemBinding that wraps an included sub-layout. Both inflate methods lead to bind,
 * which finds each child by id in field order. For the included sub-layout, bind passes its root
 * to LayoutSettingItemBinding.bind. bind stops at the first missing id with a NullPointerException
 * naming it. Callers reach the sub-layout's views through the nested binding rather than through
 * fields on this class.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameServerTestV2SettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a nested binding, not a view; the included layout's root is reached through its
   * getRoot.
   */
  @NonNull
  public final LayoutSettingItemBinding bigImageModeItem;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * It is declared as a plain View, so any view class found at R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * bind takes only this container; whatever views it holds are not bound here.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final TextView preferDesTv;

  @NonNull
  public final TextView preferTv;

  public LayoutGameServerTestV2SettingBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSettingItemBinding bigImageModeItem, @NonNull TextView confirmTv,
      @NonNull LinearLayout contentContainer, @NonNull View divider,
      @NonNull FlexboxLayout flexbox, @NonNull TextView preferDesTv, @NonNull TextView preferTv) {
    this.rootView = rootView;
    this.bigImageModeItem = bigImageModeItem;
    this.confirmTv = confirmTv;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.flexbox = flexbox;
    this.preferDesTv = preferDesTv;
    this.preferTv = preferTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameServerTestV2SettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameServerTestV2SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root rather than parent; attaching, if
    // asked for, happens on the next lines, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_server_test_v2_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameServerTestV2SettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.bigImageModeItem;
      // Only the included layout's root is looked up here, as a plain View; its inner children are
      // resolved by the nested bind on the next step.
      View bigImageModeItem = ViewBindings.findChildViewById(rootView, id);
      if (bigImageModeItem == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even when a later
      // id such as confirmTv turns out missing and the whole call throws.
      LayoutSettingItemBinding binding_bigImageModeItem = LayoutSettingItemBinding.bind(bigImageModeItem);

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.preferDesTv;
      TextView preferDesTv = ViewBindings.findChildViewById(rootView, id);
      if (preferDesTv == null) {
        break missingId;
      }

      id = R.id.preferTv;
      TextView preferTv = ViewBindings.findChildViewById(rootView, id);
      if (preferTv == null) {
        break missingId;
      }

      // The nested binding, not the raw view found at R.id.bigImageModeItem, goes into the
      // constructor.
      return new LayoutGameServerTestV2SettingBinding((FrameLayout) rootView, binding_bigImageModeItem,
          confirmTv, contentContainer, divider, flexbox, preferDesTv, preferTv);
    }
    // For example, with contentContainer absent, id stays R.id.contentContainer and the message
    // names it; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
