/*
 * Gives typed access to the views of the archive-limit dialog layout. inflate inflates
 * R.layout.fragment_archive_limit_dialog and hands its root to bind. bind finds seven required
 * child views in a fixed order and stores them with the FrameLayout root in final fields. A
 * missing view makes bind throw with that view's resource name instead of returning a binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArchiveLimitDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvArchives;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * vLine and vLine2 are declared as plain View, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Assigns its arguments as given. Only bind checks that each view was found below the root.
   */
  public FragmentArchiveLimitDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvArchives, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.rvArchives = rvArchives;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the returned root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.fragment_archive_limit_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go from rv_archives through v_line2. If several views are absent, the one earliest
    // in this order is reported.
    missingId: {
      id = R.id.rv_archives;
      RecyclerView rvArchives = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvArchives == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // All seven lookups succeeded. Casting the root to FrameLayout requires the layout's root
      // element to be that type.
      return new FragmentArchiveLimitDialogBinding((FrameLayout) rootView, rvArchives, tvCancel,
          tvConfirm, tvDescription, tvTitle, vLine, vLine2);
    }
    // Resolves the failing id to its resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
