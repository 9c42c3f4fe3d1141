/*
 * Wraps the item_history_apk layout, whose root is a ConstraintLayout holding a DownloadButton,
 * two text views and an ExpandTextView. The inflate overloads build the tree and hand it to bind.
 * bind looks up the four ids in order and throws naming the first one missing; otherwise it passes
 * every view to the constructor. The binding stores only these references, which callers use to
 * fill in the row.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryApkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final TextView releaseDateTv;

  /**
   * Declared as ExpandTextView, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final ExpandTextView updateDescTv;

  @NonNull
  public final TextView versionTv;

  /**
   * Assigns references without checks; bind is the path that ensures none is null.
   */
  public ItemHistoryApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadButton downloadBtn, @NonNull TextView releaseDateTv,
      @NonNull ExpandTextView updateDescTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.releaseDateTv = releaseDateTv;
    this.updateDescTv = updateDescTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML have no container to build params
    // from, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only uses the parent for the root's layout params;
    // attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.item_history_apk, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryApkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go downloadBtn, releaseDateTv, updateDescTv, versionTv; with both downloadBtn and
      // versionTv absent, the message names downloadBtn.
      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.releaseDateTv;
      TextView releaseDateTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateTv == null) {
        break missingId;
      }

      id = R.id.updateDescTv;
      ExpandTextView updateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (updateDescTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemHistoryApkBinding((ConstraintLayout) rootView, downloadBtn, releaseDateTv,
          updateDescTv, versionTv);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception text so
    // the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
