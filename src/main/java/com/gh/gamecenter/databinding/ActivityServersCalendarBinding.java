/*
 * Gives typed access to the views of the activity_servers_calendar layout: a RelativeLayout root
 * holding a ConstraintLayout content area, month navigation and year text, dividers, subscribe
 * texts, a RecyclerView, and two included sub-layouts for loading and no-connection states. Both
 * inflate overloads end in bind, which finds sixteen children in a fixed order, wraps the two
 * includes in their own bindings and passes all of it to the constructor. The first missing child
 * stops the lookup with a NullPointerException that names it, so a returned binding never holds a
 * null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

public final class ActivityServersCalendarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView curMonth;

  @NonNull
  public final TextView des;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TextView hint;

  /**
   * includeLoading and includeNoConnection hold bindings for included layouts, not views; bind
   * builds them from the view found at each include's id.
   */
  @NonNull
  public final ReuseLoadingBinding includeLoading;

  @NonNull
  public final ReuseNoConnectionBinding includeNoConnection;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView previousMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView subscribeHint1;

  @NonNull
  public final TextView subscribeHint2;

  @NonNull
  public final TextView year;

  /**
   * Assigns the arguments without checks, so callers other than bind must pass real views to keep
   * the non-null promise.
   */
  public ActivityServersCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView curMonth,
      @NonNull TextView des, @NonNull View divider, @NonNull View dividerLine1,
      @NonNull View dividerLine2, @NonNull TextView hint,
      @NonNull ReuseLoadingBinding includeLoading,
      @NonNull ReuseNoConnectionBinding includeNoConnection, @NonNull TextView nextMonth,
      @NonNull TextView previousMonth, @NonNull RecyclerView recyclerView,
      @NonNull TextView subscribe, @NonNull TextView subscribeHint1,
      @NonNull TextView subscribeHint2, @NonNull TextView year) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.curMonth = curMonth;
    this.des = des;
    this.divider = divider;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.hint = hint;
    this.includeLoading = includeLoading;
    this.includeNoConnection = includeNoConnection;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.recyclerView = recyclerView;
    this.subscribe = subscribe;
    this.subscribeHint1 = subscribeHint1;
    this.subscribeHint2 = subscribeHint2;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout's root instead of
    // the parent; a non-null parent still sets the layout params.
    View root = inflater.inflate(R.layout.activity_servers_calendar, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServersCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name the resource.
    int id;
    missingId: {
      // Each lookup stores its id first, so on failure id names the missing view; for example, if
      // content_container through divider are found but divider_line_1 is missing, the exception
      // names divider_line_1 and no later view is searched.
      id = R.id.content_container;
      // findChildViewById searches only below rootView, so the root itself never matches any of
      // these ids.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cur_month;
      TextView curMonth = ViewBindings.findChildViewById(rootView, id);
      if (curMonth == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line_2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // An include is found as a plain View, then ReuseLoadingBinding.bind maps the included
      // layout's own children.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_includeLoading = ReuseLoadingBinding.bind(includeLoading);

      id = R.id.include_no_connection;
      // Same pattern as include_loading, with ReuseNoConnectionBinding wrapping the found view.
      View includeNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (includeNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_includeNoConnection = ReuseNoConnectionBinding.bind(includeNoConnection);

      id = R.id.next_month;
      TextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      TextView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_hint_1;
      TextView subscribeHint1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeHint1 == null) {
        break missingId;
      }

      id = R.id.subscribe_hint_2;
      TextView subscribeHint2 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeHint2 == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded by here; the root must itself be a RelativeLayout, or
      // the cast throws ClassCastException after the lookups.
      return new ActivityServersCalendarBinding((RelativeLayout) rootView, contentContainer,
          curMonth, des, divider, dividerLine1, dividerLine2, hint, binding_includeLoading,
          binding_includeNoConnection, nextMonth, previousMonth, recyclerView, subscribe,
          subscribeHint1, subscribeHint2, year);
    }
    // Only reached through a break; getResourceName turns the failing id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
