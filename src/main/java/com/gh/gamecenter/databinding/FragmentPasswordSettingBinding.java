/*
 * Wraps the fragment_password_setting layout: five plain child views plus an included toolbar
 * layout that gets its own nested binding. inflate creates the tree and forwards the root to bind.
 * bind looks the views up one by one in field order and throws on the first absent id. The
 * included toolbar is bound as a whole sub-tree, so its inner views are reached through the
 * include field rather than directly.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.VerifyEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPasswordSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintTv;

  /**
   * Nested binding for the included toolbar layout, built in bind from the view that carries the
   * include id.
   */
  @NonNull
  public final ReuseToolbarBinding include;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView resetPwdTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VerifyEditText verifyEt;

  public FragmentPasswordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintTv, @NonNull ReuseToolbarBinding include, @NonNull TextView nextTv,
      @NonNull TextView resetPwdTv, @NonNull TextView titleTv,
      @NonNull VerifyEditText verifyEt) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.include = include;
    this.nextTv = nextTv;
    this.resetPwdTv = resetPwdTv;
    this.titleTv = titleTv;
    this.verifyEt = verifyEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is fetched as a plain View and handed to ReuseToolbarBinding.bind. Any error
      // that call raises leaves this method directly rather than through the missing-id path
      // below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ReuseToolbarBinding binding_include = ReuseToolbarBinding.bind(include);

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.resetPwdTv;
      TextView resetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Checks run in a fixed order, so if both hintTv and verifyEt were absent, the message would
      // name hintTv only.
      id = R.id.verifyEt;
      VerifyEditText verifyEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEt == null) {
        break missingId;
      }

      return new FragmentPasswordSettingBinding((ConstraintLayout) rootView, hintTv,
          binding_include, nextTv, resetPwdTv, titleTv, verifyEt);
    }
    // Reached only by a break, so id here is always the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
