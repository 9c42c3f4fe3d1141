/*
 * Binds the share popup layout: a RelativeLayout root, also exposed as shareContainer, holding a
 * RecyclerView for the entries. bind resolves that list by id and throws, naming share_rv, if it
 * is absent. Both inflate methods end there.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class SharePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final RecyclerView shareRv;

  public SharePopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout shareContainer, @NonNull RecyclerView shareRv) {
    this.rootView = rootView;
    this.shareContainer = shareContainer;
    this.shareRv = shareRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the popup root rather than the
    // parent. attachToParent true then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.share_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so this cast happens before any lookup and before id is
      // set. The throw can be reached only when the share_rv lookup fails.
      RelativeLayout shareContainer = (RelativeLayout) rootView;

      id = R.id.share_rv;
      RecyclerView shareRv = ViewBindings.findChildViewById(rootView, id);
      if (shareRv == null) {
        break missingId;
      }

      return new SharePopupLayoutBinding((RelativeLayout) rootView, shareContainer, shareRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
