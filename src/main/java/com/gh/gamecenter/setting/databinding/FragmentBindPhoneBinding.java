/*
 * Binds R.layout.fragment_bind_phone and exposes its RelativeLayout root together with fourteen
 * children: eight TextViews, three RelativeLayouts, two EditTexts and one ClearEditTextNormal.
 * inflate builds the tree and passes it to bind. bind looks each child up by id in declaration
 * order and builds the binding only when all fourteen are found. The first id with no view stops
 * the search and becomes the name in a NullPointerException. Fields are final and set once, so the
 * binding always points at the views of the tree it was built from.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.view.ClearEditTextNormal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The view with id bind_phone_input must be a ClearEditTextNormal or a subclass; a view of any
   * other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ClearEditTextNormal phoneInput;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  /**
   * Eight TextView and three RelativeLayout parameters sit side by side, so a swapped pair still
   * compiles but binds the wrong views; the call in bind relies on this exact order.
   */
  public FragmentBindPhoneBinding(@NonNull RelativeLayout root, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull RelativeLayout secondLayout, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull ClearEditTextNormal phoneInput,
      @NonNull RelativeLayout thirdLayout, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText, @NonNull RelativeLayout fourthLayout,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull TextView eighthTextView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondLayout = secondLayout;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.phoneInput = phoneInput;
    this.thirdLayout = thirdLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.fourthLayout = fourthLayout;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so parent only shapes the root's layout params; attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a missing bind_phone_input leaves id as R.id.bind_phone_input, and the third
    // layout, both edit texts, the fourth layout and the last three texts are never searched.
    missingId: {
      id = R.id.bind_phone_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_fourth_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_fifth_text;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_input;
      // findChildViewById is generic, so the cast to ClearEditTextNormal happens at this
      // assignment and throws ClassCastException for another view class instead of returning null.
      ClearEditTextNormal phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.bind_phone_third_layout;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_first_edit_text;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.bind_phone_second_edit_text;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.bind_phone_fourth_layout;
      RelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_sixth_text;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_seventh_text;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.bind_phone_eighth_text;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException; the argument
      // order mirrors the constructor.
      return new FragmentBindPhoneBinding((RelativeLayout) rootView, firstTextView, secondTextView,
          thirdTextView, secondLayout, fourthTextView, fifthTextView, phoneInput, thirdLayout,
          firstEditText, secondEditText, fourthLayout, sixthTextView, seventhTextView,
          eighthTextView);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // <package>:id/bind_phone_eighth_text" when only the last text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
