/*
 * Binds the fragment_package_check layout, rooted in a ConstraintLayout, to typed fields for its
 * texts, checkbox, list, progress bar and buttons. Both inflate overloads end in bind. bind finds
 * nine required views in a fixed order under the root and returns the binding only if all of them
 * exist. Otherwise it throws an error carrying the resource name of the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.ThumbProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPackageCheckBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView linkHintTv;

  /**
   * bind assigns the view at noRemindAgainCb to a CheckBox, so the layout's view there must be a
   * CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox noRemindAgainCb;

  @NonNull
  public final RecyclerView packageRv;

  /**
   * Typed as ThumbProgressBar. A different view class at progressBar fails in bind with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ThumbProgressBar progressBar;

  @NonNull
  public final TextView titleTv;

  public FragmentPackageCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull LinearLayout contentContainer,
      @NonNull TextView contentTv, @NonNull TextView downloadBtn, @NonNull TextView linkHintTv,
      @NonNull CheckBox noRemindAgainCb, @NonNull RecyclerView packageRv,
      @NonNull ThumbProgressBar progressBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.downloadBtn = downloadBtn;
    this.linkHintTv = linkHintTv;
    this.noRemindAgainCb = noRemindAgainCb;
    this.packageRv = packageRv;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. parent is used only for layout params, and
    // only when it is given.
    View root = inflater.inflate(R.layout.fragment_package_check, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A null lookup breaks out with id still set. For example, if only titleTv is absent, all
    // eight earlier lookups succeed and the error names titleTv's resource.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.download_btn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.linkHintTv;
      TextView linkHintTv = ViewBindings.findChildViewById(rootView, id);
      if (linkHintTv == null) {
        break missingId;
      }

      id = R.id.noRemindAgainCb;
      CheckBox noRemindAgainCb = ViewBindings.findChildViewById(rootView, id);
      if (noRemindAgainCb == null) {
        break missingId;
      }

      id = R.id.packageRv;
      RecyclerView packageRv = ViewBindings.findChildViewById(rootView, id);
      if (packageRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ThumbProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The ConstraintLayout cast of the root
      // can still throw.
      return new FragmentPackageCheckBinding((ConstraintLayout) rootView, cancelTv, contentContainer,
          contentTv, downloadBtn, linkHintTv, noRemindAgainCb, packageRv, progressBar, titleTv);
    }
    // id is the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
