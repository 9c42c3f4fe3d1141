/*
 * Wraps the inflated item_suggest_flexbox layout, holding typed references to its root
 * ConstraintLayout and five required child views so callers avoid repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every child by id and fails
 * fast with a NullPointerException naming the first id that is absent. All references are final
 * and set once in the constructor, so a binding stays tied to the single view tree it was created
 * from.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestFlexboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters follow the order in which bind looks the children up, not the field order; the view
   * found under id label arrives as valueText.
   */
  public ItemSuggestFlexboxBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull FlexboxLayout flexLayout, @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.flexLayout = flexLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_suggest_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestFlexboxBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.flexboxTitle);
      if (title == null) {
        id = R.id.flexboxTitle;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image);
      if (imageView == null) {
        id = R.id.image;
        break missingId;
      }
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, R.id.flexbox);
      if (flexLayout == null) {
        id = R.id.flexbox;
        break missingId;
      }
      TextView value = ViewBindings.findChildViewById(rootView, R.id.label);
      if (value == null) {
        id = R.id.label;
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ItemSuggestFlexboxBinding((ConstraintLayout) rootView, title, divider,
          imageView, flexLayout, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
