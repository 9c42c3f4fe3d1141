/*
 * Wraps a popup_history_option tree with typed references to its root RelativeLayout, a CheckBox
 * and two TextViews. Both inflate overloads build the tree and pass it to bind. bind can also take
 * a tree the caller already has. It resolves each child in a fixed order and throws on the first
 * one absent, so a returned binding never holds a null view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupHistoryOptionBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final CheckBox checkAllCb;

  @NotNull
  public final TextView itemDelete;

  @NotNull
  public final TextView selectNumTv;

  public PopupHistoryOptionBinding(@NotNull RelativeLayout rootView, @NotNull CheckBox checkAllCb,
      @NotNull TextView itemDelete, @NotNull TextView selectNumTv) {
    this.rootView = rootView;
    this.checkAllCb = checkAllCb;
    this.itemDelete = itemDelete;
    this.selectNumTv = selectNumTv;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupHistoryOptionBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run in the order checkAllCb, item_delete, selectNumTv. Each step assigns id
    // before it searches, so a break always carries the id of the view that was not found.
    missingId: {
      id = R.id.checkAllCb;
      CheckBox checkAllCb = ViewBindings.findChildViewById(rootView, id);
      if (checkAllCb == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.selectNumTv;
      TextView selectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumTv == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a RelativeLayout fails
      // here with ClassCastException.
      return new PopupHistoryOptionBinding((RelativeLayout) rootView, checkAllCb, itemDelete,
          selectNumTv);
    }
    // This is reached only through a break. The resource name, rather than the raw int, is what
    // the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupHistoryOptionBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupHistoryOptionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent supplies layout params for the root but does not adopt
    // it, so the flag below alone decides attachment. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.popup_history_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
