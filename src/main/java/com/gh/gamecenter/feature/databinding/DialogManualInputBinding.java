/*
 * Binds the dialog_manual_input layout: a FrameLayout root with a title, an EditText for input,
 * yes and no buttons, and two divider views. inflate builds the tree and passes it to bind. bind
 * resolves the six children by id, in order, and throws a NullPointerException naming the first
 * one it cannot find. The dividers are typed as plain View, so no widget-specific calls are
 * available on them.
 */
package com.gh.gamecenter.feature.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogManualInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView buttonNo;

  @NonNull
  public final View buttonsDivider;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final View contentEtDivider;

  @NonNull
  public final TextView titleTv;

  public DialogManualInputBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonNo,
      @NonNull View buttonsDivider, @NonNull TextView buttonYes, @NonNull EditText contentEt,
      @NonNull View contentEtDivider, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonsDivider = buttonsDivider;
    this.buttonYes = buttonYes;
    this.contentEt = contentEt;
    this.contentEtDivider = contentEtDivider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. When
    // attachToParent is true the view is added afterwards, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.dialog_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the view just
    // searched, and the code after the block turns that id into its resource name. For example, a
    // missing content_et gives a message naming content_et, and content_et_divider and title_tv
    // are never searched.
    missingId: {
      id = R.id.button_no;
      TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttons_divider;
      View buttonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDivider == null) {
        break missingId;
      }

      id = R.id.button_yes;
      TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_et_divider;
      View contentEtDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentEtDivider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All six children were found at this point. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new DialogManualInputBinding((FrameLayout) rootView, buttonNo, buttonsDivider,
          buttonYes, contentEt, contentEtDivider, titleTv);
    }
    // getResourceName returns the full name in package:type/entry form, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
