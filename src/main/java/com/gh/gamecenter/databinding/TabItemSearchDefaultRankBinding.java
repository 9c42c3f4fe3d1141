/*
 * Binds the tab_item_search_default_rank layout, whose root view is itself the CheckedTextView tab
 * title, so bind needs no child lookup. inflate creates the view and bind casts it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TabItemSearchDefaultRankBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView root;

  @NonNull
  public final CheckedTextView tabTitle;

  public TabItemSearchDefaultRankBinding(@NonNull CheckedTextView root,
      @NonNull CheckedTextView tabTitle) {
    this.root = root;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return root;
  }

  @NonNull
  public static TabItemSearchDefaultRankBinding bind(@NonNull View rootView) {
    // A null view fails here with a named exception before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so root and tabTitle hold the same view object. A root that is
    // not a CheckedTextView throws ClassCastException.
    CheckedTextView tabTitle = (CheckedTextView) rootView;

    return new TabItemSearchDefaultRankBinding((CheckedTextView) rootView, tabTitle);
  }

  @NonNull
  public static TabItemSearchDefaultRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemSearchDefaultRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_search_default_rank, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
