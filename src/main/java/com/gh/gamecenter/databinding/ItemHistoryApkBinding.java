package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.feature.view.DownloadButton;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the download button, date, description and version views of the item_history_apk layout.
 */
public final class ItemHistoryApkBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final DownloadButton downloadBtn;

  @m0_2
  public final TextView releaseDateTv;

  @m0_2
  public final ExpandTextView updateDescTv;

  @m0_2
  public final TextView versionTv;

  public ItemHistoryApkBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 DownloadButton downloadBtn, @m0_2 TextView releaseDateTv,
      @m0_2 ExpandTextView updateDescTv, @m0_2 TextView versionTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.releaseDateTv = releaseDateTv;
    this.updateDescTv = updateDescTv;
    this.versionTv = versionTv;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemHistoryApkBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemHistoryApkBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but attached only by the check
    // that follows.
    View root = inflater.inflate(R.layout.item_history_apk, parent, false);
    // attachToParent true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four children are required; the first absent id in field order is the one named in the
   * thrown exception.
   */
  @m0_2
  public static ItemHistoryApkBinding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.downloadBtn;
      DownloadButton downloadBtn = d_2.a(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.releaseDateTv;
      TextView releaseDateTv = d_2.a(rootView, id);
      if (releaseDateTv == null) {
        break missingId;
      }

      id = R.id.updateDescTv;
      // The view under updateDescTv must be an ExpandTextView in the layout for this binding to
      // work as typed.
      ExpandTextView updateDescTv = d_2.a(rootView, id);
      if (updateDescTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = d_2.a(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The layout root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHistoryApkBinding((ConstraintLayout) rootView, downloadBtn, releaseDateTv,
          updateDescTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
