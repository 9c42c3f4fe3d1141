/*
 * Holds typed references to the ConstraintLayout root and the thirteen required children of the
 * download_dialog_installed_item layout. Both inflate overloads build the layout and pass its root
 * to bind. bind resolves every child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a binding exists only when the whole tree was found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadDialogInstalledItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView collection;

  @NonNull
  public final View collectionPluggableHint;

  @NonNull
  public final RelativeLayout downloadStatusContainer;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final RelativeLayout install;

  @NonNull
  public final TextView launch;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pluggable;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView update;

  public DownloadDialogInstalledItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collection, @NonNull View collectionPluggableHint,
      @NonNull RelativeLayout downloadStatusContainer, @NonNull ImageView downloadStatusIcon,
      @NonNull SimpleDraweeView icon, @NonNull RelativeLayout install, @NonNull TextView launch,
      @NonNull TextView name, @NonNull TextView pluggable, @NonNull ProgressBar progressbar,
      @NonNull TextView remark, @NonNull TextView status, @NonNull TextView update) {
    this.root = rootView;
    this.collection = collection;
    this.collectionPluggableHint = collectionPluggableHint;
    this.downloadStatusContainer = downloadStatusContainer;
    this.downloadStatusIcon = downloadStatusIcon;
    this.icon = icon;
    this.install = install;
    this.launch = launch;
    this.name = name;
    this.pluggable = pluggable;
    this.progressbar = progressbar;
    this.remark = remark;
    this.status = status;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new item root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.download_dialog_installed_item, parent, false);
    // parent is dereferenced without a check, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and the first absent child ends the search: if R.id.launch is
   * missing, the six lookups before it succeed, the exception names launch, and pluggable through
   * update are never checked.
   */
  @NonNull
  public static DownloadDialogInstalledItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.collection;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. Its result is cast to the variable's type, so a view of
      // another class under this id fails with ClassCastException.
      TextView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.collection_pluggable_hint;
      View collectionPluggableHint = ViewBindings.findChildViewById(rootView, id);
      if (collectionPluggableHint == null) {
        break missingId;
      }

      id = R.id.download_status_container;
      RelativeLayout downloadStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusContainer == null) {
        break missingId;
      }

      id = R.id.download_status_icon;
      ImageView downloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.install;
      RelativeLayout install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      id = R.id.launch;
      TextView launch = ViewBindings.findChildViewById(rootView, id);
      if (launch == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pluggable;
      TextView pluggable = ViewBindings.findChildViewById(rootView, id);
      if (pluggable == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a rootView that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new DownloadDialogInstalledItemBinding((ConstraintLayout) rootView, collection,
          collectionPluggableHint, downloadStatusContainer, downloadStatusIcon, icon, install,
          launch, name, pluggable, progressbar, remark, status, update);
    }
    // getResourceName gives the id's full package:type/entry name, for example one ending in
    // id/update when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
