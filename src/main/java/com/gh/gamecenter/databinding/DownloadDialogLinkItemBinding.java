/*
 * Binds the download_dialog_link_item layout, exposing its ConstraintLayout root and two required
 * TextViews found under left_link and right_link. inflate produces the view tree, and bind
 * resolves both children, left first, raising a NullPointerException with the resource name of the
 * first one missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadDialogLinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView leftLink;

  @NonNull
  public final TextView rightLink;

  public DownloadDialogLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftLink, @NonNull TextView rightLink) {
    this.root = rootView;
    this.leftLink = leftLink;
    this.rightLink = rightLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root instead of the parent, while a non-null parent
    // still gives layout params; attaching happens by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.download_dialog_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogLinkItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    // If both links are absent, only left_link appears in the message, because its lookup runs
    // first and leaves the block.
    missingId: {
      id = R.id.left_link;
      TextView leftLink = ViewBindings.findChildViewById(rootView, id);
      if (leftLink == null) {
        break missingId;
      }

      id = R.id.right_link;
      TextView rightLink = ViewBindings.findChildViewById(rootView, id);
      if (rightLink == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new DownloadDialogLinkItemBinding((ConstraintLayout) rootView, leftLink, rightLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
