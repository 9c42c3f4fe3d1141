package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds a label text view and a delete icon view of the item_game_upload_label layout.
 */
public final class ItemGameUploadLabelBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView labelTv;

  @m0_2
  public final ImageView picDelIv;

  public ItemGameUploadLabelBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView labelTv, @m0_2 ImageView picDelIv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.picDelIv = picDelIv;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemGameUploadLabelBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemGameUploadLabelBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent passes layout params and bind still gets the layout
    // root.
    View root = inflater.inflate(R.layout.item_game_upload_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are required; a missing labelTv is reported before picDelIv is even checked.
   */
  @m0_2
  public static ItemGameUploadLabelBinding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.labelTv;
      TextView labelTv = d_2.a(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.picDelIv;
      ImageView picDelIv = d_2.a(rootView, id);
      if (picDelIv == null) {
        break missingId;
      }

      // The cast throws if the layout root is changed away from a ConstraintLayout.
      return new ItemGameUploadLabelBinding((ConstraintLayout) rootView, labelTv, picDelIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
