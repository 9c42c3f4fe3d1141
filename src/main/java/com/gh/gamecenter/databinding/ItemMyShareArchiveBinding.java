/*
 * Gives typed, final references to the root ConstraintLayout of the item_my_share_archive layout
 * and its six child views. inflate builds the tree and passes it to bind, which resolves each id
 * in order and calls the constructor only after all six are found. The first absent id is turned
 * into its resource name and thrown in a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyShareArchiveBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView actionTv;

  @NotNull
  public final TextView descTv;

  @NotNull
  public final ImageView optionsIv;

  @NotNull
  public final TextView timeTv;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final TextView versionTv;

  public ItemMyShareArchiveBinding(@NotNull ConstraintLayout rootView, @NotNull TextView actionTv,
      @NotNull TextView descTv, @NotNull ImageView optionsIv, @NotNull TextView timeTv,
      @NotNull TextView titleTv, @NotNull TextView versionTv) {
    this.root = rootView;
    this.actionTv = actionTv;
    this.descTv = descTv;
    this.optionsIv = optionsIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.versionTv = versionTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemMyShareArchiveBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemMyShareArchiveBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's root is returned. When attachToParent is true
    // the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_share_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemMyShareArchiveBinding bind(@NotNull View rootView) {
    int id;
    // Lookups run actionTv, descTv, optionsIv, timeTv, titleTv, versionTv. A break leaves id at
    // the first failure, so a layout lacking both descTv and timeTv reports only descTv.
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.optionsIv;
      ImageView optionsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionsIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The unchecked cast means a root of another class fails with ClassCastException instead of
      // the missing-view error.
      return new ItemMyShareArchiveBinding((ConstraintLayout) rootView, actionTv, descTv,
          optionsIv, timeTv, titleTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
