/*
 * Wraps the wait dialog layout, a LinearLayout root holding a Lottie animation view and a message
 * text, and exposes both as final fields. Inflation and binding meet in bind, which resolves the
 * animation first and the message second, and throws if either is absent.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.gh.gamecenter.common.R;

public final class SetWaitDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView setWaitMessage;

  public SetWaitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView setWaitMessage) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
    this.setWaitMessage = setWaitMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the dialog root that bind needs. Attaching
    // happens by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.set_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWaitDialogBinding bind(@NonNull View rootView) {
    int id;
    // If loading_lottie is missing, the message lookup never runs. Only the first absent view is
    // reported, even when both are gone.
    missingId: {
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.set_wait_message;
      TextView setWaitMessage = ViewBindings.findChildViewById(rootView, id);
      if (setWaitMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded.
      return new SetWaitDialogBinding((LinearLayout) rootView, loadingLottie, setWaitMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
