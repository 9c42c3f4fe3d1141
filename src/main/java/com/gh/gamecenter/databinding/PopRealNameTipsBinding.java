/*
 * Binds the pop_real_name_tips layout, giving typed access to a description TextView and a
 * background View under a root ConstraintLayout. Both inflate overloads hand a detached root to
 * bind, which looks up the description first and the background second. When both views are
 * absent, the error therefore reports the description id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PopRealNameTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View backgroundView;

  public PopRealNameTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRealNameDescription, @NonNull View vRealNameBackground) {
    this.rootView = rootView;
    this.descriptionText = tvRealNameDescription;
    this.backgroundView = vRealNameBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRealNameTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRealNameTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout root itself, and attachment to
    // parent is done only on request below.
    View root = inflater.inflate(R.layout.pop_real_name_tips, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRealNameTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup: each null skips to the
    // break, and id still holds the view that was being searched for.
    missingId: {
      id = R.id.tv_real_name_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.tv_real_name_description);
      if (descriptionText != null) {
        id = R.id.v_real_name_background;
        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.v_real_name_background);
        if (backgroundView != null) {
          // The root is cast to ConstraintLayout only after both children are found.
          return new PopRealNameTipsBinding((ConstraintLayout) rootView, descriptionText,
              backgroundView);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, not its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
