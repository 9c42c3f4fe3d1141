/*
 * Gives typed, final references to the root ConstraintLayout of the item_my_archive layout and its
 * five child views. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id and calls the constructor only once all are found; otherwise it throws, naming
 * the first id it could not find.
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

public final class ItemMyArchiveBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView actionTv;

  @NotNull
  public final ImageView optionsIv;

  @NotNull
  public final TextView timeTv;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final TextView versionTv;

  public ItemMyArchiveBinding(@NotNull ConstraintLayout rootView, @NotNull TextView actionTv,
      @NotNull ImageView optionsIv, @NotNull TextView timeTv, @NotNull TextView titleTv,
      @NotNull TextView versionTv) {
    this.root = rootView;
    this.actionTv = actionTv;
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
  public static ItemMyArchiveBinding inflate(@NotNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemMyArchiveBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off still gives the root layout params suited to
    // parent. Attaching, when asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemMyArchiveBinding bind(@NotNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing id. If
    // actionTv is found but optionsIv is not, the error names optionsIv and the three later views
    // are never searched.
    missingId: {
      id = R.id.actionTv;
      TextView actionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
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

      return new ItemMyArchiveBinding((ConstraintLayout) rootView, actionTv, optionsIv, timeTv,
          titleTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
