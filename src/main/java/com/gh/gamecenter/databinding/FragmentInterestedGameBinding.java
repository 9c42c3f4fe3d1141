/*
 * Binds the interested-game layout, rooted at a ConstraintLayout, to twenty typed child views:
 * four sections (condition, frequency, tendency, type), each with a container and a title, plus a
 * save button and a tips text. The condition, frequency and tendency sections expose three
 * numbered option views each, while the type section exposes a single FlexboxLayout. Both inflate
 * methods hand off to bind, which checks the twenty IDs in the same order the fields are declared
 * and builds the object only when every one resolves; otherwise it throws, naming the first
 * missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInterestedGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conditionContainer;

  @NonNull
  public final CheckedTextView conditionOne;

  /**
   * Typed as a plain View, unlike conditionOne and conditionTwo, so CheckedTextView methods are
   * not reachable through this field without a cast.
   */
  @NonNull
  public final View conditionThree;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final CheckedTextView conditionTwo;

  @NonNull
  public final ConstraintLayout frequencyContainer;

  @NonNull
  public final CheckedTextView frequencyOne;

  @NonNull
  public final CheckedTextView frequencyThree;

  @NonNull
  public final TextView frequencyTitle;

  @NonNull
  public final CheckedTextView frequencyTwo;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ConstraintLayout tendencyContainer;

  @NonNull
  public final CheckedTextView tendencyOne;

  @NonNull
  public final CheckedTextView tendencyThree;

  @NonNull
  public final TextView tendencyTitle;

  @NonNull
  public final CheckedTextView tendencyTwo;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final ConstraintLayout typeContainer;

  /**
   * The type section has no per-option fields; only this FlexboxLayout is bound, so its children
   * must be reached through it.
   */
  @NonNull
  public final FlexboxLayout typeFlexBox;

  @NonNull
  public final TextView typeTitle;

  /**
   * The twenty-one parameters follow the field declaration order exactly, the same order bind
   * passes them; adding a view means updating the field list, this signature and the call in bind
   * together.
   */
  public FragmentInterestedGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conditionContainer, @NonNull CheckedTextView conditionOne,
      @NonNull View conditionThree, @NonNull TextView conditionTitle,
      @NonNull CheckedTextView conditionTwo, @NonNull ConstraintLayout frequencyContainer,
      @NonNull CheckedTextView frequencyOne, @NonNull CheckedTextView frequencyThree,
      @NonNull TextView frequencyTitle, @NonNull CheckedTextView frequencyTwo,
      @NonNull TextView saveBtn, @NonNull ConstraintLayout tendencyContainer,
      @NonNull CheckedTextView tendencyOne, @NonNull CheckedTextView tendencyThree,
      @NonNull TextView tendencyTitle, @NonNull CheckedTextView tendencyTwo,
      @NonNull TextView tipsTv, @NonNull ConstraintLayout typeContainer,
      @NonNull FlexboxLayout typeFlexBox, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.conditionContainer = conditionContainer;
    this.conditionOne = conditionOne;
    this.conditionThree = conditionThree;
    this.conditionTitle = conditionTitle;
    this.conditionTwo = conditionTwo;
    this.frequencyContainer = frequencyContainer;
    this.frequencyOne = frequencyOne;
    this.frequencyThree = frequencyThree;
    this.frequencyTitle = frequencyTitle;
    this.frequencyTwo = frequencyTwo;
    this.saveBtn = saveBtn;
    this.tendencyContainer = tendencyContainer;
    this.tendencyOne = tendencyOne;
    this.tendencyThree = tendencyThree;
    this.tendencyTitle = tendencyTitle;
    this.tendencyTwo = tendencyTwo;
    this.tipsTv = tipsTv;
    this.typeContainer = typeContainer;
    this.typeFlexBox = typeFlexBox;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; parent only shapes layout params
    // and must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_interested_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestedGameBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child view, whose ID is then reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a check breaks out, id names exactly the view
      // that failed.
      id = R.id.conditionContainer;
      ConstraintLayout conditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionContainer == null) {
        break missingId;
      }

      id = R.id.conditionOne;
      CheckedTextView conditionOne = ViewBindings.findChildViewById(rootView, id);
      if (conditionOne == null) {
        break missingId;
      }

      // Looked up as a plain View to match the field type, so any view class at this ID satisfies
      // the check.
      id = R.id.conditionThree;
      View conditionThree = ViewBindings.findChildViewById(rootView, id);
      if (conditionThree == null) {
        break missingId;
      }

      id = R.id.conditionTitle;
      TextView conditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.conditionTwo;
      CheckedTextView conditionTwo = ViewBindings.findChildViewById(rootView, id);
      if (conditionTwo == null) {
        break missingId;
      }

      id = R.id.frequencyContainer;
      ConstraintLayout frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.frequencyOne;
      CheckedTextView frequencyOne = ViewBindings.findChildViewById(rootView, id);
      if (frequencyOne == null) {
        break missingId;
      }

      id = R.id.frequencyThree;
      CheckedTextView frequencyThree = ViewBindings.findChildViewById(rootView, id);
      if (frequencyThree == null) {
        break missingId;
      }

      id = R.id.frequencyTitle;
      TextView frequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitle == null) {
        break missingId;
      }

      id = R.id.frequencyTwo;
      CheckedTextView frequencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTwo == null) {
        break missingId;
      }

      // Example: with all ten condition and frequency views present and saveBtn absent, the block
      // exits with id equal to R.id.saveBtn, and the thrown message ends with that resource's
      // name.
      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tendencyContainer;
      ConstraintLayout tendencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (tendencyContainer == null) {
        break missingId;
      }

      id = R.id.tendencyOne;
      CheckedTextView tendencyOne = ViewBindings.findChildViewById(rootView, id);
      if (tendencyOne == null) {
        break missingId;
      }

      id = R.id.tendencyThree;
      CheckedTextView tendencyThree = ViewBindings.findChildViewById(rootView, id);
      if (tendencyThree == null) {
        break missingId;
      }

      id = R.id.tendencyTitle;
      TextView tendencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tendencyTitle == null) {
        break missingId;
      }

      id = R.id.tendencyTwo;
      CheckedTextView tendencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tendencyTwo == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      ConstraintLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // Only the FlexboxLayout itself must exist; the number of children it holds is not checked.
      id = R.id.typeFlexBox;
      FlexboxLayout typeFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (typeFlexBox == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException escapes instead of the missing-view
      // exception.
      return new FragmentInterestedGameBinding((ConstraintLayout) rootView, conditionContainer,
          conditionOne, conditionThree, conditionTitle, conditionTwo, frequencyContainer,
          frequencyOne, frequencyThree, frequencyTitle, frequencyTwo, saveBtn, tendencyContainer,
          tendencyOne, tendencyThree, tendencyTitle, tendencyTwo, tipsTv, typeContainer,
          typeFlexBox, typeTitle);
    }
    // getResourceName converts the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
