/*
 * Binds the dialog_edit_archive layout: a root FrameLayout holding nine required views (TextViews,
 * plain Views, an ImageView and an EditText), kept as final fields. inflate creates the view tree
 * and hands it to bind. bind looks the nine children up in a fixed order and calls the constructor
 * only when all are found, so every field of a binding is non-null. getRoot returns the same
 * FrameLayout under which the fields were found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditArchiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * centerDivider, contentBg and lineView are typed as plain View, so any view class may carry
   * these ids, and callers get only View methods without a cast.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View contentBg;

  /**
   * The assignment in bind casts to EditText, so a view with the contentEt id that is not an
   * EditText throws ClassCastException instead of being skipped.
   */
  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the references exactly as given, with no checks of its own; bind is the path that
   * ensures each one was actually found.
   */
  public DialogEditArchiveBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull View centerDivider, @NonNull ImageView clearIv, @NonNull TextView confirmTv,
      @NonNull View contentBg, @NonNull EditText contentEt, @NonNull TextView descTv,
      @NonNull View lineView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.centerDivider = centerDivider;
    this.clearIv = clearIv;
    this.confirmTv = confirmTv;
    this.contentBg = contentBg;
    this.contentEt = contentEt;
    this.descTv = descTv;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no LayoutParams from a container; the caller decides where to
   * add it.
   */
  @NonNull
  public static DialogEditArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only lends LayoutParams, and when
    // attachToParent is true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_edit_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditArchiveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The checks run in the order written here, so when several views are missing only the
      // earliest is reported; with cancelTv and titleTv both absent, the message names cancelTv.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.centerDivider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentBg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires rootView to be a
      // FrameLayout, otherwise ClassCastException.
      return new DialogEditArchiveBinding((FrameLayout) rootView, cancelTv, centerDivider, clearIv,
          confirmTv, contentBg, contentEt, descTv, lineView, titleTv);
    }
    // Reached only through a break, with id still holding the failing lookup; for example, titleTv
    // when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
