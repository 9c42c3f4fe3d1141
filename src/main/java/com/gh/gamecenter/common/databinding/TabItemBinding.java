/*
 * Gives typed access to the views of the tab_item layout: a root LinearLayout holding one
 * CheckedTextView title. Both inflate overloads build the view tree and pass it to bind, which
 * looks the title up once and fails at once if it is absent. bind also works on a tree that was
 * inflated elsewhere.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckedTextView tabTitle;

  public TabItemBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView tabTitle) {
    this.root = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, R.id.tab_title);
    if (tabTitle == null) {
      id = R.id.tab_title;
      String missingId = rootView.getResources().getResourceName(id);
      // Fails at bind time and names the missing ID, rather than leaving a null field that would
      // break later.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TabItemBinding((LinearLayout) rootView, tabTitle);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root take layout params suited to that parent, while attaching is
    // left to the next step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
