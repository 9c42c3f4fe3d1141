/*
 * Binds the tab_item_forum_video_detail layout, a LinearLayout with a count text and a checkable
 * title, to typed fields. The inflate overloads feed bind, which finds tab_count and then
 * tab_title, and throws, naming the first one missing, before any object is built.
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

public final class TabItemSolmeRoDetailBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  /**
   * Any TextView subclass under tab_count is accepted by the lookup in bind.
   */
  @NotNull
  public final TextView tabCount;

  @NotNull
  public final CheckedTextView tabTitle;

  public TabItemSolmeRoDetailBinding(@NotNull LinearLayout rootView, @NotNull TextView tabCount,
      @NotNull CheckedTextView tabTitle) {
    this.rootView = rootView;
    this.tabCount = tabCount;
    this.tabTitle = tabTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TabItemSolmeRoDetailBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TabItemSolmeRoDetailBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is tab_item_forum_video_detail; bind expects its root to be a
    // LinearLayout holding tab_count and tab_title.
    View root = inflater.inflate(R.layout.tab_item_forum_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TabItemSolmeRoDetailBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tab_count;
      TextView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reached only once both lookups are non-null, so neither field of the new binding is null.
      return new TabItemSolmeRoDetailBinding((LinearLayout) rootView, tabCount, tabTitle);
    }
    // If tab_count is missing, tab_title is never checked, so only tab_count appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
