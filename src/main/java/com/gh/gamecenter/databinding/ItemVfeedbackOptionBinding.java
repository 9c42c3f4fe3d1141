/*
 * Binds the item_vfeedback_option layout to an object holding its LinearLayout root and a single
 * TextView. inflate inflates the layout, attaches it only when asked, and calls bind. bind
 * performs one lookup and throws a NullPointerException naming the id if the view is absent.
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

public final class ItemVfeedbackOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackTagTv;

  public ItemVfeedbackOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackTagTv) {
    this.rootView = rootView;
    this.feedbackTagTv = feedbackTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVfeedbackOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVfeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; a given parent only shapes layout params, and
    // attaching is handled below.
    View root = inflater.inflate(R.layout.item_vfeedback_option, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVfeedbackOptionBinding bind(@NonNull View rootView) {
    // On a missing child view, leave the block and report its resource name.
    int id;
    // With a single lookup, any failure message can only name feedbackTagTv.
    missingId: {
      id = R.id.feedbackTagTv;
      TextView feedbackTagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackTagTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemVfeedbackOptionBinding((LinearLayout) rootView, feedbackTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
