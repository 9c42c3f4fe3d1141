/*
 * Binds the dialog_vspace_update_32 layout, holding a title, content text, download button, an
 * updated label and the vspace32Tv and vspace64Tv text views in final typed fields. The inflate
 * overloads load the layout and pass the root to bind. bind fetches the six children by id in
 * declaration order and builds the binding only if all of them exist. Otherwise it throws with the
 * resource name of the missing id.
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

public final class DialogVspaceUpdate32Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updatedTv;

  @NonNull
  public final TextView vspace32Tv;

  @NonNull
  public final TextView vspace64Tv;

  /**
   * Direct construction skips the presence checks that bind performs.
   */
  public DialogVspaceUpdate32Binding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull DownloadButton downloadBtn, @NonNull TextView titleTv, @NonNull TextView updatedTv,
      @NonNull TextView vspace32Tv, @NonNull TextView vspace64Tv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.downloadBtn = downloadBtn;
    this.titleTv = titleTv;
    this.updatedTv = updatedTv;
    this.vspace32Tv = vspace32Tv;
    this.vspace64Tv = vspace64Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVspaceUpdate32Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVspaceUpdate32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root. Attaching happens separately
    // below, so bind still receives that root.
    View root = inflater.inflate(R.layout.dialog_vspace_update_32, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVspaceUpdate32Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order contentTv, downloadBtn, titleTv, updatedTv, vspace32Tv, vspace64Tv.
    // With only updatedTv missing, three lookups succeed and id is left at R.id.updatedTv.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.updatedTv;
      TextView updatedTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedTv == null) {
        break missingId;
      }

      id = R.id.vspace32Tv;
      TextView vspace32Tv = ViewBindings.findChildViewById(rootView, id);
      if (vspace32Tv == null) {
        break missingId;
      }

      id = R.id.vspace64Tv;
      TextView vspace64Tv = ViewBindings.findChildViewById(rootView, id);
      if (vspace64Tv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogVspaceUpdate32Binding((FrameLayout) rootView, contentTv, downloadBtn,
          titleTv, updatedTv, vspace32Tv, vspace64Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
