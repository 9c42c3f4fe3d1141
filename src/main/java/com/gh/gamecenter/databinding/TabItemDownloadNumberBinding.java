/*
 * Wraps the tab_item_download_number layout, a LinearLayout holding a download count text and a
 * checkable title. bind finds tab_download_number and then tab_title, and returns a binding only
 * when both are present; otherwise it throws with the full name of the first id missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class TabItemDownloadNumberBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  /**
   * A TextView lookup, so any TextView subclass found under this id is accepted.
   */
  @NotNull
  public final TextView tabDownloadNumber;

  @NotNull
  public final CheckedTextView tabTitle;

  public TabItemDownloadNumberBinding(@NotNull LinearLayout rootView,
      @NotNull TextView tabDownloadNumber, @NotNull CheckedTextView tabTitle) {
    this.rootView = rootView;
    this.tabDownloadNumber = tabDownloadNumber;
    this.tabTitle = tabTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TabItemDownloadNumberBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TabItemDownloadNumberBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_download_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TabItemDownloadNumberBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tab_download_number;
      TextView tabDownloadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tabDownloadNumber == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabItemDownloadNumberBinding((LinearLayout) rootView, tabDownloadNumber, tabTitle);
    }
    // id holds the lookup that failed: tab_download_number if it is absent, even when tab_title is
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
