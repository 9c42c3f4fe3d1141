/*
 * Wraps the fragment_region layout, a RelativeLayout root with a RecyclerView and a title
 * TextView. inflate builds the tree and passes the root to bind. bind resolves region_rv and then
 * region_rv_title, and throws naming whichever is absent first.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRegionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView regionRv;

  @NonNull
  public final TextView regionRvTitle;

  public FragmentRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView regionRv, @NonNull TextView regionRvTitle) {
    this.rootView = rootView;
    this.regionRv = regionRv;
    this.regionRvTitle = regionRvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // but still return the new root, which bind needs. Attaching is done by hand below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.region_rv;
      RecyclerView regionRv = ViewBindings.findChildViewById(rootView, id);
      if (regionRv == null) {
        break missingId;
      }

      id = R.id.region_rv_title;
      TextView regionRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionRvTitle == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmentRegionBinding((RelativeLayout) rootView, regionRv, regionRvTitle);
    }
    // If both views are missing, the message names region_rv only, since the lookups stop at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
