/*
 * Gives typed access to the popup_user_home_more layout, holding its root LinearLayout and the
 * reportBtn and shareBtn text views. Inflation always ends in bind, which resolves both buttons by
 * ID or throws, so callers can use the fields without null checks.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupUserHomeMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final TextView shareBtn;

  public PopupUserHomeMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView reportBtn,
      @NonNull TextView shareBtn) {
    this.rootView = rootView;
    this.reportBtn = reportBtn;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens through addView, so
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.popup_user_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserHomeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reportBtn is checked first, so when both buttons are absent the exception names reportBtn.
      id = R.id.reportBtn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new PopupUserHomeMoreBinding((LinearLayout) rootView, reportBtn, shareBtn);
    }
    // getResourceName turns the failing int ID, left in id by the last assignment, into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
