/*
 * Wraps the share popup item layout and exposes only its LinearLayout root. There are no child
 * views to resolve, so bind only checks and casts the root.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.common.R;

public final class SharePopupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SharePopupItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the item root, which bind needs. The parent,
    // if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.share_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopupItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SharePopupItemBinding((LinearLayout) rootView);
  }
}
