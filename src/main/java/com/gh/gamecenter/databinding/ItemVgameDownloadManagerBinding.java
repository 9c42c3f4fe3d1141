package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the five child views of the item_vgame_download_manager layout under a ConstraintLayout
 * root.
 */
public final class ItemVgameDownloadManagerBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView descTv;

  @m0_2
  public final DownloadButton downloadBtn;

  @m0_2
  public final GameIconView iconIv;

  @m0_2
  public final TextView nameTv;

  @m0_2
  public final CheckableImageView selectIv;

  public ItemVgameDownloadManagerBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView descTv, @m0_2 DownloadButton downloadBtn, @m0_2 GameIconView iconIv,
      @m0_2 TextView nameTv, @m0_2 CheckableImageView selectIv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemVgameDownloadManagerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemVgameDownloadManagerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root; attaching, if requested, follows.
    View root = inflater.inflate(R.layout.item_vgame_download_manager, parent, false);
    // A null parent here throws NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemVgameDownloadManagerBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Five lookups in field order; the exception names only the first id that was not found.
    missingId: {
      id = R.Id.descTv;
      TextView descTv = (TextView) d_2.a(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.Id.downloadBtn;
      // downloadBtn, iconIv and selectIv are cast to specific view classes; a wrong type throws
      // ClassCastException rather than the missing-view error.
      DownloadButton downloadBtn = (DownloadButton) d_2.a(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.Id.iconIv;
      GameIconView iconIv = (GameIconView) d_2.a(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.Id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.Id.selectIv;
      CheckableImageView selectIv = (CheckableImageView) d_2.a(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      return new ItemVgameDownloadManagerBinding((ConstraintLayout) rootView, descTv, downloadBtn,
          iconIv, nameTv, selectIv);
    }
    // id still holds the id of the failed lookup because every path here comes through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
