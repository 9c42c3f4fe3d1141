/*
 * Binds the dialog_vspace_32_new layout, holding its background, drag-close view, description,
 * download button and container, privacy-policy label and vspace32Tv as final typed fields. A
 * caller either inflates through one of the two inflate methods or passes an already inflated root
 * to bind. Both paths end in bind, which looks up seven children by id. It constructs the binding
 * only when all of them are present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVspace32NewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final View dragClose;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView vspace32Tv;

  /**
   * Takes the views as given; only bind checks that they exist, so direct callers must pass
   * non-null views themselves.
   */
  public DialogVspace32NewBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull TextView descTv, @NonNull DownloadButton downloadBtn,
      @NonNull LinearLayout downloadContainer, @NonNull View dragClose,
      @NonNull TextView privacyPolicyTv, @NonNull TextView vspace32Tv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.downloadContainer = downloadContainer;
    this.dragClose = dragClose;
    this.privacyPolicyTv = privacyPolicyTv;
    this.vspace32Tv = vspace32Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVspace32NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent is supplied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVspace32NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_vspace_32_new, parent, false);
    // parent is only dereferenced here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVspace32NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported: with both drag_close and vspace32Tv missing,
    // drag_close is named because it is checked first.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      // A view under downloadBtn that is not a DownloadButton fails the implicit cast with
      // ClassCastException, before this null check is reached.
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.drag_close;
      View dragClose = ViewBindings.findChildViewById(rootView, id);
      if (dragClose == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.vspace32Tv;
      TextView vspace32Tv = ViewBindings.findChildViewById(rootView, id);
      if (vspace32Tv == null) {
        break missingId;
      }

      return new DialogVspace32NewBinding((FrameLayout) rootView, bgView, descTv, downloadBtn,
          downloadContainer, dragClose, privacyPolicyTv, vspace32Tv);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
