/*
 * Binds the item_suggest_input_multi_line layout, exposing its root ConstraintLayout plus a title,
 * divider, EditText and footer text so the multi-line field can be read and filled directly.
 * Inflation always goes through bind. bind resolves the four children by id in a fixed order and
 * throws on the first missing one, so a returned binding never holds a null view.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestInputMultiLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matches bind's lookup order: title, divider, input, then the view with id
   * label, which is kept as footerText.
   */
  public ItemSuggestInputMultiLineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull View divider, @NonNull EditText editText,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.editText = editText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestInputMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestInputMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is always the layout root; when
    // attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_input_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestInputMultiLineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.multiLineTitle);
      if (title == null) {
        id = R.id.multiLineTitle;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.input);
      if (editText == null) {
        id = R.id.input;
        break missingId;
      }
      TextView footer = ViewBindings.findChildViewById(rootView, R.id.label);
      if (footer == null) {
        id = R.id.label;
        break missingId;
      }
      return new ItemSuggestInputMultiLineBinding((ConstraintLayout) rootView, title, divider,
          editText, footer);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // view that is absent, for example the divider if that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
