package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the single text view of the item_vfeedback_option layout under a LinearLayout root.
 */
public final class ItemVfeedbackOptionBinding implements c_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final TextView feedbackTagTv;

  public ItemVfeedbackOptionBinding(@m0_2 LinearLayout rootView,
      @m0_2 TextView feedbackTagTv) {
    this.rootView = rootView;
    this.feedbackTagTv = feedbackTagTv;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemVfeedbackOptionBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemVfeedbackOptionBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The root is inflated without a parent attachment so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.item_vfeedback_option, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemVfeedbackOptionBinding bind(@m0_2 View rootView) {
    // On a missing child view, leave the block and report its resource name.
    int id;
    // Only one lookup, so any failure names feedbackTagTv.
    missingId: {
      id = R.Id.feedbackTagTv;
      TextView feedbackTagTv = (TextView) d_2.a(rootView, id);
      if (feedbackTagTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemVfeedbackOptionBinding((LinearLayout) rootView, feedbackTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
