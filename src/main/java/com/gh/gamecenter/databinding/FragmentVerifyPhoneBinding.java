/*
 * Gives typed access to the views of the fragment_verify_phone layout: a RelativeLayout root with
 * a phone entry row, a captcha entry row, their dividers, text labels and the verifyBtn view. Both
 * inflate overloads end in bind, which looks up the eleven required ids in the order written and
 * stops at the first one absent. When all are found, bind passes every view to the constructor.
 * The phone field is a ClearEditTextNormal while the captcha field is a plain EditText, and each
 * lookup returns the view typed to match its variable.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ClearEditTextNormal;

public final class FragmentVerifyPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captchaContainer;

  @NonNull
  public final View captchaDivider;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final TextView captchaTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView loginPhonePrefix;

  @NonNull
  public final RelativeLayout phoneContainer;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final ClearEditTextNormal phoneEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView verifyBtn;

  /**
   * Assigns the arguments unchanged. Nothing here checks them, so callers outside bind must supply
   * views that really belong to this layout.
   */
  public FragmentVerifyPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captchaContainer, @NonNull View captchaDivider,
      @NonNull EditText captchaEt, @NonNull TextView captchaTv, @NonNull TextView descTv,
      @NonNull TextView loginPhonePrefix, @NonNull RelativeLayout phoneContainer,
      @NonNull View phoneDivider, @NonNull ClearEditTextNormal phoneEt, @NonNull TextView titleTv,
      @NonNull TextView verifyBtn) {
    this.rootView = rootView;
    this.captchaContainer = captchaContainer;
    this.captchaDivider = captchaDivider;
    this.captchaEt = captchaEt;
    this.captchaTv = captchaTv;
    this.descTv = descTv;
    this.loginPhonePrefix = loginPhonePrefix;
    this.phoneContainer = phoneContainer;
    this.phoneDivider = phoneDivider;
    this.phoneEt = phoneEt;
    this.titleTv = titleTv;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater derive layout params. The root is added afterward
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Breaking out of this block is the only way to skip the return, so reaching the code after it
    // means id names the first missing view.
    missingId: {
      id = R.id.captchaContainer;
      RelativeLayout captchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.captchaDivider;
      View captchaDivider = ViewBindings.findChildViewById(rootView, id);
      if (captchaDivider == null) {
        break missingId;
      }

      id = R.id.captchaEt;
      EditText captchaEt = ViewBindings.findChildViewById(rootView, id);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.captchaTv;
      TextView captchaTv = ViewBindings.findChildViewById(rootView, id);
      if (captchaTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.login_phone_prefix;
      TextView loginPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (loginPhonePrefix == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      RelativeLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      // The variable's type drives the generic lookup, so a view under phoneEt that is not a
      // ClearEditTextNormal throws ClassCastException here.
      ClearEditTextNormal phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      TextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentVerifyPhoneBinding((RelativeLayout) rootView, captchaContainer,
          captchaDivider, captchaEt, captchaTv, descTv, loginPhonePrefix, phoneContainer,
          phoneDivider, phoneEt, titleTv, verifyBtn);
    }
    // For the message, getResourceName maps the failing id to its package:type/entry form; for
    // example, a layout without verifyBtn names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
