/*
 * Gives typed access to the item_suggest_select layout, whose root ConstraintLayout holds a
 * divider, an option text view and a hint label. The inflate overloads create the tree and pass it
 * to bind. bind finds the three children in a fixed order and throws a NullPointerException naming
 * the first missing id, so each returned binding has every field set.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  /**
   * Declared as AppCompatTextView, so the view with id option must be that class or a subclass for
   * the assignment in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView optionText;

  public ItemSuggestSelectBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull AppCompatTextView optionText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.hintText = hintText;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, which needs a
    // non-null parent; the returned view is always the layout root.
    View root = inflater.inflate(R.layout.item_suggest_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      AppCompatTextView option_text = ViewBindings.findChildViewById(rootView, R.id.option);
      if (option_text == null) {
        id = R.id.option;
        break missingId;
      }
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.label);
      if (hint == null) {
        id = R.id.label;
        break missingId;
      }
      return new ItemSuggestSelectBinding((ConstraintLayout) rootView, divider, option_text,
          hint);
    }
    // Only reached after a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
