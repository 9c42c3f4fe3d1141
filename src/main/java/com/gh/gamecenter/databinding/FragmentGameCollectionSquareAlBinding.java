/*
 * Binds the fragment_game_collection_square_al layout, whose SwipeRefreshLayout root holds a
 * TouchSlopRecyclerView list and a FrameLayout skeleton placeholder. bind finds the two children
 * by id and reuses the root itself as listRefresh, so rootView and listRefresh are the same
 * object. A missing child ends in a NullPointerException naming its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.TouchSlopRecyclerView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionSquareAlBinding implements ViewBinding {
  @NotNull
  public final SwipeRefreshLayout rootView;

  /**
   * Always the same instance as rootView, since bind passes the cast root for both.
   */
  @NotNull
  public final SwipeRefreshLayout listRefresh;

  @NotNull
  public final TouchSlopRecyclerView listRv;

  @NotNull
  public final FrameLayout skeletonPlaceholder;

  public FragmentGameCollectionSquareAlBinding(@NotNull SwipeRefreshLayout rootView,
      @NotNull SwipeRefreshLayout listRefresh, @NotNull TouchSlopRecyclerView listRv,
      @NotNull FrameLayout skeletonPlaceholder) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.skeletonPlaceholder = skeletonPlaceholder;
  }

  @Override
  @NotNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameCollectionSquareAlBinding inflate(
      @NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameCollectionSquareAlBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is done below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_collection_square_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameCollectionSquareAlBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The refresh layout is the root, not a child, so it is taken by casting instead of by id; a
      // root of another type throws ClassCastException here, before any id is recorded.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      TouchSlopRecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      // Reached only when both child lookups succeeded.
      return new FragmentGameCollectionSquareAlBinding((SwipeRefreshLayout) rootView, listRefresh,
          listRv, skeletonPlaceholder);
    }
    // id holds R.id.list_rv or R.id.skeletonPlaceholder, whichever lookup failed first, and is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
