/*
 * Binds the download_dialog_platform_request_item layout to its ConstraintLayout root and one
 * required TextView, content. inflate builds the tree and bind resolves content, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for download_dialog_platform_request_item.
 */
public final class DownloadDialogPlatformRequestItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView content;

  public DownloadDialogPlatformRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content) {
    this.root = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than the parent, while a non-null parent
    // still contributes layout params before the manual attach.
    View root = inflater.inflate(com.gh.gamecenter.common.R.layout.download_dialog_platform_request_item, parent, false);
    // parent is used unchecked here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogPlatformRequestItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after content was
      // found.
      return new DownloadDialogPlatformRequestItemBinding((ConstraintLayout) rootView, content);
    }
    // The message names the absent id, for example a resource name ending in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
