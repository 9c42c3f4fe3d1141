package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for fragment_archive_limit_dialog with a FrameLayout root; rootView is also the view
 * getRoot returns.
 */
public final class FragmentArchiveLimitDialogBinding implements c_2 {
  @m0_2
  public final FrameLayout rootView;

  @m0_2
  public final RecyclerView rvArchives;

  @m0_2
  public final TextView tvCancel;

  @m0_2
  public final TextView tvConfirm;

  @m0_2
  public final TextView tvDescription;

  @m0_2
  public final TextView tvTitle;

  @m0_2
  public final View vLine;

  @m0_2
  public final View vLine2;

  public FragmentArchiveLimitDialogBinding(@m0_2 FrameLayout rootView,
      @m0_2 RecyclerView rvArchives, @m0_2 TextView tvCancel, @m0_2 TextView tvConfirm,
      @m0_2 TextView tvDescription, @m0_2 TextView tvTitle, @m0_2 View vLine,
      @m0_2 View vLine2) {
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
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentArchiveLimitDialogBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentArchiveLimitDialogBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand, not by the inflater, so a true attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_archive_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentArchiveLimitDialogBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id being checked, so any break leaves the first missing one for the
    // message below.
    missingId: {
      id = R.id.rv_archives;
      RecyclerView rvArchives = (RecyclerView) d_2.a(rootView, id);
      if (rvArchives == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) d_2.a(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) d_2.a(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) d_2.a(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = d_2.a(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = d_2.a(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // All seven children exist at this point; the FrameLayout cast fails if the layout root is
      // of another type.
      return new FragmentArchiveLimitDialogBinding((FrameLayout) rootView, rvArchives, tvCancel,
          tvConfirm, tvDescription, tvTitle, vLine, vLine2);
    }
    // Only a missing child leads here; it throws with the readable resource name instead of
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
