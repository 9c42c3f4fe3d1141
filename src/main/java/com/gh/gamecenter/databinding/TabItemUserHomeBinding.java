/*
 * Binds the tab_item_user_home layout, a LinearLayout holding a TextView count and a
 * CheckedTextView title, to typed fields. inflate inflates the layout and passes the root to bind.
 * bind looks up both children by id, stops at the first one missing, and throws with its resource
 * name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabItemUserHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tabCount;

  @NonNull
  public final CheckedTextView tabTitle;

  public TabItemUserHomeBinding(@NonNull LinearLayout root, @NonNull TextView tabCount,
      @NonNull CheckedTextView tabTitle) {
    this.root = root;
    this.tabCount = tabCount;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabItemUserHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // tab_count is checked before tab_title, so if both are absent the message names tab_count.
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

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new TabItemUserHomeBinding((LinearLayout) rootView, tabCount, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabItemUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes give it no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView below, while a non-null parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.tab_item_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
