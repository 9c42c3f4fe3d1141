/*
 * Gives typed access to the download_dialog_item layout: a RelativeLayout root and eleven required
 * children. The children are a nested ConstraintLayout, an ImageView, a SimpleDraweeView, a
 * RelativeLayout, a ProgressBar, a LinearLayout and several TextViews. Either inflate overload
 * builds the tree and calls bind, which resolves the children in field order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class DownloadDialogItemBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the sibling bindings, the root here is a RelativeLayout;
   * bind casts rootView to it and getRoot returns it with that type.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A ConstraintLayout found below the root by R.id.containerView. It is a separate child and
   * never the root itself, since the lookup skips rootView.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final RelativeLayout install;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView recommendDesTv;

  @NonNull
  public final LinearLayout recommendLabel;

  @NonNull
  public final TextView recommendLabelTv;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView status;

  public DownloadDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView downloadStatusIcon,
      @NonNull SimpleDraweeView icon, @NonNull RelativeLayout install, @NonNull TextView name,
      @NonNull ProgressBar progressbar, @NonNull TextView recommendDesTv,
      @NonNull LinearLayout recommendLabel, @NonNull TextView recommendLabelTv,
      @NonNull TextView remark, @NonNull TextView status) {
    this.root = rootView;
    this.containerView = containerView;
    this.downloadStatusIcon = downloadStatusIcon;
    this.icon = icon;
    this.install = install;
    this.name = name;
    this.progressbar = progressbar;
    this.recommendDesTv = recommendDesTv;
    this.recommendLabel = recommendLabel;
    this.recommendLabelTv = recommendLabelTv;
    this.remark = remark;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root, not the parent; a supplied parent still
    // provides layout params before the manual addView.
    View root = inflater.inflate(R.layout.download_dialog_item, parent, false);
    // A true flag with a null parent fails here, since parent is used unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in a fixed order and stop at the first miss. If recommendLabel and status
   * are both absent, recommendLabel, checked eighth, is the only one reported and status is never
   * looked up.
   */
  @NonNull
  public static DownloadDialogItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recommendDesTv;
      TextView recommendDesTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendDesTv == null) {
        break missingId;
      }

      id = R.id.recommendLabel;
      LinearLayout recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.recommendLabelTv;
      TextView recommendLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabelTv == null) {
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

      // rootView is cast to RelativeLayout only after all children are found, so a root of another
      // type throws ClassCastException here.
      return new DownloadDialogItemBinding((RelativeLayout) rootView, containerView,
          downloadStatusIcon, icon, install, name, progressbar, recommendDesTv, recommendLabel,
          recommendLabelTv, remark, status);
    }
    // The int id is turned into its resource name so the message says which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
