/*
 * Binds the dialog_vspace_32 layout to typed fields: a background view, a drag-close view, a
 * description, a download button inside its container, installed and privacy-policy labels, and
 * the vspace32Tv and vspace64Tv text views. Both inflate overloads lead into bind, which resolves
 * the nine children by id in a fixed order and only then builds the binding. A returned object
 * therefore never carries a null field. If the layout lacks any of these views, bind throws
 * instead of returning a partial binding.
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

public final class DialogVspace32Binding implements ViewBinding {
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
  public final TextView installedTv;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView vspace32Tv;

  @NonNull
  public final TextView vspace64Tv;

  public DialogVspace32Binding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull TextView descTv, @NonNull DownloadButton downloadBtn,
      @NonNull LinearLayout downloadContainer, @NonNull View dragClose,
      @NonNull TextView installedTv, @NonNull TextView privacyPolicyTv,
      @NonNull TextView vspace32Tv, @NonNull TextView vspace64Tv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.downloadContainer = downloadContainer;
    this.dragClose = dragClose;
    this.installedTv = installedTv;
    this.privacyPolicyTv = privacyPolicyTv;
    this.vspace32Tv = vspace32Tv;
    this.vspace64Tv = vspace64Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVspace32Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVspace32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than parent.
    // Attaching is done by hand just below, so bind still works on the right view.
    View root = inflater.inflate(R.layout.dialog_vspace_32, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVspace32Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bgView, descTv, downloadBtn, downloadContainer, drag_close, installedTv,
    // privacyPolicyTv, vspace32Tv, vspace64Tv. The first absent view ends the block, so later
    // views are never searched.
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

      id = R.id.installedTv;
      TextView installedTv = ViewBindings.findChildViewById(rootView, id);
      if (installedTv == null) {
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

      id = R.id.vspace64Tv;
      TextView vspace64Tv = ViewBindings.findChildViewById(rootView, id);
      if (vspace64Tv == null) {
        break missingId;
      }

      // Casting rootView here means bind also requires the layout root to be a FrameLayout.
      return new DialogVspace32Binding((FrameLayout) rootView, bgView, descTv, downloadBtn,
          downloadContainer, dragClose, installedTv, privacyPolicyTv, vspace32Tv, vspace64Tv);
    }
    // Turns the stored int back into its resource name, so a missing installedTv is reported by
    // the name of R.id.installedTv rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
