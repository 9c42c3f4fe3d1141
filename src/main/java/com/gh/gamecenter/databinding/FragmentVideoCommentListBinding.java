/*
 * Wraps the fragment_video_comment_list layout so callers reach its root RelativeLayout and six
 * child views through typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere.
 * It resolves each child in a fixed order and builds the instance only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first absent id, so a binding returned by
 * bind has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoCommentListBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the same object getRoot returns; bind obtains it by casting
   * the view it is given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allCommentCountTv;

  @NonNull
  public final TextView allCommentTv;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final SegmentedFilterView orderSfv;

  public FragmentVideoCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allCommentCountTv, @NonNull TextView allCommentTv,
      @NonNull RelativeLayout filterContainer, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull SegmentedFilterView orderSfv) {
    this.rootView = rootView;
    this.allCommentCountTv = allCommentCountTv;
    this.allCommentTv = allCommentTv;
    this.filterContainer = filterContainer;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.orderSfv = orderSfv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * root by hand when asked; passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCommentListBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is assigned before each lookup so that, on a break, it still holds the id that failed and
    // the code after the block can report it. Lookups run in the listed order, so if both
    // allCommentTv and orderSfv are absent the error names allCommentTv.
    missingId: {
      id = R.id.allCommentCountTv;
      TextView allCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (allCommentCountTv == null) {
        break missingId;
      }

      id = R.id.allCommentTv;
      TextView allCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (allCommentTv == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = ViewBindings.findChildViewById(rootView, id);
      if (orderSfv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVideoCommentListBinding((RelativeLayout) rootView, allCommentCountTv,
          allCommentTv, filterContainer, listRefresh, listRv, orderSfv);
    }
    // Turns the numeric id into its resource name so the message identifies the view by its layout
    // id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
