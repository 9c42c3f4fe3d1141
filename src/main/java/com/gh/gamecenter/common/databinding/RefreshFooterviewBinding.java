/*
 * Wraps the refresh footer layout, a LinearLayout holding a hint text and a progress bar, so
 * callers get typed final fields instead of repeated view searches. Both inflate methods end in
 * bind, which looks up each required child once and fails fast if one is absent. The root is also
 * exposed as footerviewItem, so that field and rootView refer to the same view.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class RefreshFooterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView footerviewHint;

  @NonNull
  public final LinearLayout footerviewItem;

  @NonNull
  public final ProgressBar footerviewLoading;

  public RefreshFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerviewHint, @NonNull LinearLayout footerviewItem,
      @NonNull ProgressBar footerviewLoading) {
    this.rootView = rootView;
    this.footerviewHint = footerviewHint;
    this.footerviewItem = footerviewItem;
    this.footerviewLoading = footerviewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, so it returns the new root instead of the
    // parent, and the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.refresh_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break reports exactly the missing view.
    // For example, if the hint exists but footerview_loading does not, the exception names
    // footerview_loading.
    missingId: {
      id = R.id.footerview_hint;
      TextView footerviewHint = ViewBindings.findChildViewById(rootView, id);
      if (footerviewHint == null) {
        break missingId;
      }

      // The root itself plays this role, so it is taken by cast rather than searched for. A root
      // of another class fails here with ClassCastException.
      LinearLayout footerviewItem = (LinearLayout) rootView;

      id = R.id.footerview_loading;
      ProgressBar footerviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerviewLoading == null) {
        break missingId;
      }

      return new RefreshFooterviewBinding((LinearLayout) rootView, footerviewHint, footerviewItem,
          footerviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
