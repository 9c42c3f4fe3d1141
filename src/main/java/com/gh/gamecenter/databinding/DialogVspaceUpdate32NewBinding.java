/*
 * Binds the dialog_vspace_update_32_new layout to four typed views, contentTv, downloadBtn,
 * titleTv and vspace32Tv, plus the FrameLayout root. inflate loads the layout and calls bind. bind
 * must find every child, or it throws a NullPointerException naming the first absent id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVspaceUpdate32NewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView vspace32Tv;

  /**
   * Stores the views unchecked; bind is what guarantees that none of them is null.
   */
  public DialogVspaceUpdate32NewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull DownloadButton downloadBtn, @NonNull TextView titleTv,
      @NonNull TextView vspace32Tv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.downloadBtn = downloadBtn;
    this.titleTv = titleTv;
    this.vspace32Tv = vspace32Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVspaceUpdate32NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVspaceUpdate32NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_vspace_update_32_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVspaceUpdate32NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go contentTv, downloadBtn, titleTv, vspace32Tv; once one is missing, the later ids
    // are not searched.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      // The cast to DownloadButton happens on assignment, so a wrong widget type throws
      // ClassCastException rather than reaching the null check.
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vspace32Tv;
      TextView vspace32Tv = ViewBindings.findChildViewById(rootView, id);
      if (vspace32Tv == null) {
        break missingId;
      }

      return new DialogVspaceUpdate32NewBinding((FrameLayout) rootView, contentTv, downloadBtn,
          titleTv, vspace32Tv);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
