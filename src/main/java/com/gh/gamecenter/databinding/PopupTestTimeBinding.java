/*
 * Gives typed access to the popup_test_time layout, which bind checks for eight child views: five
 * CheckedTextViews, the day_container LinearLayout, a fill_background view and a line view. Both
 * inflate overloads funnel into bind, so every instance returned has all eight references set; a
 * layout lacking any of them ends in an exception rather than a partial binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupTestTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckedTextView afterTv;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final View fillBackground;

  @NonNull
  public final View line;

  @NonNull
  public final CheckedTextView previousTv;

  @NonNull
  public final CheckedTextView todayTv;

  @NonNull
  public final CheckedTextView tomorrowTv;

  @NonNull
  public final CheckedTextView yesterdayTv;

  public PopupTestTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView afterTv,
      @NonNull LinearLayout dayContainer, @NonNull View fillBackground, @NonNull View line,
      @NonNull CheckedTextView previousTv, @NonNull CheckedTextView todayTv,
      @NonNull CheckedTextView tomorrowTv, @NonNull CheckedTextView yesterdayTv) {
    this.rootView = rootView;
    this.afterTv = afterTv;
    this.dayContainer = dayContainer;
    this.fillBackground = fillBackground;
    this.line = line;
    this.previousTv = previousTv;
    this.todayTv = todayTv;
    this.tomorrowTv = tomorrowTv;
    this.yesterdayTv = yesterdayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and carries
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater's false flag and the explicit addView below, so a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.popup_test_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; each step
    // overwrites id first so the error can report which view was missing.
    missingId: {
      id = R.id.afterTv;
      CheckedTextView afterTv = ViewBindings.findChildViewById(rootView, id);
      if (afterTv == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.fill_background;
      View fillBackground = ViewBindings.findChildViewById(rootView, id);
      if (fillBackground == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.previousTv;
      CheckedTextView previousTv = ViewBindings.findChildViewById(rootView, id);
      if (previousTv == null) {
        break missingId;
      }

      id = R.id.todayTv;
      CheckedTextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.tomorrowTv;
      CheckedTextView tomorrowTv = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowTv == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first missing view is reported: if both todayTv
      // and yesterdayTv are absent, the message names todayTv.
      id = R.id.yesterdayTv;
      CheckedTextView yesterdayTv = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view has another type fails here
      // with a ClassCastException after all lookups succeed.
      return new PopupTestTimeBinding((LinearLayout) rootView, afterTv, dayContainer, fillBackground,
          line, previousTv, todayTv, tomorrowTv, yesterdayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
