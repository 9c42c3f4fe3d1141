/*
 * Binds one strategy item row of a dialog: a RelativeLayout root holding an icon image view and a
 * name text view. Each inflate overload ends in bind. bind requires both children, checking the
 * icon first and then the name, and throws an exception naming the first one that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStrategyItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView dialogStrategyItemIcon;

  @NonNull
  public final TextView dialogStrategyItemName;

  public DialogStrategyItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView dialogStrategyItemIcon, @NonNull TextView dialogStrategyItemName) {
    this.root = root;
    this.dialogStrategyItemIcon = dialogStrategyItemIcon;
    this.dialogStrategyItemName = dialogStrategyItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStrategyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrategyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, with attachment done below, so
    // passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_strategy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrategyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both children are missing, only the icon's id is reported, because it is checked first.
      id = R.id.dialog_strategy_item_icon;
      ImageView dialogStrategyItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogStrategyItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_strategy_item_name;
      TextView dialogStrategyItemName = ViewBindings.findChildViewById(rootView, id);
      if (dialogStrategyItemName == null) {
        break missingId;
      }

      // The cast assumes the row's root is a RelativeLayout and fails with ClassCastException
      // otherwise.
      return new DialogStrategyItemBinding((RelativeLayout) rootView, dialogStrategyItemIcon,
          dialogStrategyItemName);
    }
    // id is the child that was not found, for example R.id.dialog_strategy_item_name when the icon
    // was present; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
