/*
 * Binds the download_simulator_dialog layout: a ConstraintLayout root and eight required children,
 * namely two ImageViews, a ProgressBar, a plain View and four TextViews. Either inflate overload
 * builds the tree and passes it to bind. bind resolves the children in field order and throws a
 * NullPointerException naming the first id it cannot find, so only a fully resolved tree yields a
 * binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadSimulatorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as ImageView, so the lookup for app_tv_cancel casts to that class and the layout must
   * hold an ImageView or subclass there.
   */
  @NonNull
  public final ImageView appTvCancel;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressAnchor;

  /**
   * Typed as plain View, so any view class under progress_filling is accepted, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View progressFilling;

  @NonNull
  public final TextView remain;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  public DownloadSimulatorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appTvCancel, @NonNull TextView percent, @NonNull ProgressBar progress,
      @NonNull ImageView progressAnchor, @NonNull View progressFilling, @NonNull TextView remain,
      @NonNull TextView size, @NonNull TextView title) {
    this.root = rootView;
    this.appTvCancel = appTvCancel;
    this.percent = percent;
    this.progress = progress;
    this.progressAnchor = progressAnchor;
    this.progressFilling = progressFilling;
    this.remain = remain;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadSimulatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSimulatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog root rather than the parent, while a non-null parent
    // still supplies layout params; the manual addView needs parent non-null.
    View root = inflater.inflate(R.layout.download_simulator_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSimulatorDialogBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    // Eight lookups run in a fixed order. If progress_anchor is missing, app_tv_cancel, percent
    // and progress are found first, the message names progress_anchor, and the last four ids are
    // never checked.
    missingId: {
      id = R.id.app_tv_cancel;
      ImageView appTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (appTvCancel == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_anchor;
      ImageView progressAnchor = ViewBindings.findChildViewById(rootView, id);
      if (progressAnchor == null) {
        break missingId;
      }

      id = R.id.progress_filling;
      View progressFilling = ViewBindings.findChildViewById(rootView, id);
      if (progressFilling == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new DownloadSimulatorDialogBinding((ConstraintLayout) rootView, appTvCancel, percent,
          progress, progressAnchor, progressFilling, remain, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
