/*
 * Wraps the tab_item_info_strategy layout, a LinearLayout whose one looked-up child is the
 * checkable tab_title. With a single lookup, bind checks it inline and throws at once if it is
 * absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class TabItemInfoStrategyBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final CheckedTextView tabTitle;

  public TabItemInfoStrategyBinding(@NotNull LinearLayout rootView,
      @NotNull CheckedTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TabItemInfoStrategyBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TabItemInfoStrategyBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_info_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TabItemInfoStrategyBinding bind(@NotNull View rootView) {
    int id = R.id.tab_title;
    // The cast to CheckedTextView happens on this assignment, so a plain TextView under tab_title
    // throws ClassCastException rather than the missing-view exception.
    CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
    if (tabTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new TabItemInfoStrategyBinding((LinearLayout) rootView, tabTitle);
  }
}
