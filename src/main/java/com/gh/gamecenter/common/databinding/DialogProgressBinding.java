/*
 * Inflates the dialog_progress layout, or wraps one already inflated, and holds its LinearLayout
 * root, a TextView and a Lottie animation view in final fields. Both inflate overloads end in
 * bind, which looks up each child by id and either builds the holder or throws.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LottieAnimationView loadingLottie;

  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull LottieAnimationView loadingLottie) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.loadingLottie = loadingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, while parent
    // still supplies layout params. The view is attached by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still holding the id that failed. For example,
    // if content_tv is found but loading_lottie is not, the message names loading_lottie.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, contentTv, loadingLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
