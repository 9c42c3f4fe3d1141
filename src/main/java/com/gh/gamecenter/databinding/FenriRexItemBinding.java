/*
 * Inflates the cloud_archive_item layout and binds eight views under its ConstraintLayout root,
 * seven TextViews and one AvatarBorderView, into final fields. inflate creates the tree, adds it
 * to a parent if asked, then calls bind. bind resolves each id in the order contentTv through
 * versionTv and passes the views to the constructor once all of them resolve. The first absent id
 * aborts with a NullPointerException naming it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

public final class FenriRexItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView usageTv;

  /**
   * The one child that is not a TextView; a view of another class under userIcon fails with
   * ClassCastException in bind rather than with the missing-id error.
   */
  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView versionTv;

  public FenriRexItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView downloadBtn, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull TextView usageTv, @NonNull AvatarBorderView userIcon, @NonNull TextView userName,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.downloadBtn = downloadBtn;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.usageTv = usageTv;
    this.userIcon = userIcon;
    this.userName = userName;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenriRexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenriRexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the item root is returned and is attached
    // separately below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenriRexItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Ids are checked in this order; with both timeTv and versionTv absent, the error names
      // timeTv, since bind stops at the first failure.
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.usageTv;
      TextView usageTv = ViewBindings.findChildViewById(rootView, id);
      if (usageTv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // All eight lookups succeeded here; the root cast assumes cloud_archive_item has a
      // ConstraintLayout root element.
      return new FenriRexItemBinding((ConstraintLayout) rootView, contentTv, downloadBtn,
          timeTv, titleTv, usageTv, userIcon, userName, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
