/*
 * Maps the fragment_forum_content_search_list layout onto typed final fields, so callers do not
 * need their own id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves six children by id, wraps four of them in the bindings of their own included
 * layouts, and then runs the constructor. Every field is set only in the constructor, so a built
 * binding never changes.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumContentSearchListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Holds a binding, not a bare View. bind finds the child with id fixedTopFilterView and passes
   * it to PieceArticleDetailCommentFilterBinding.bind, so this field name drops the View suffix
   * that the id carries.
   */
  @NonNull
  public final PieceArticleDetailCommentFilterBinding fixedTopFilter;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  /**
   * Only stores what it is given and checks nothing, so bind is the path that guarantees each
   * argument came from the layout.
   */
  public FragmentForumContentSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull PieceArticleDetailCommentFilterBinding fixedTopFilterView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseLoadingBinding reuseLlLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.root = rootView;
    this.fixedTopFilter = fixedTopFilterView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseLlLoading = reuseLlLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForumContentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumContentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and the root is added by hand below. If attachToParent is true, the parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_forum_content_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumContentSearchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id still
    // set to the lookup that failed. For example, if list_rv is absent, id holds R.id.list_rv when
    // the block is left.
    missingId: {
      id = R.id.fixedTopFilterView;
      View fixedTopFilterView = ViewBindings.findChildViewById(rootView, id);
      if (fixedTopFilterView == null) {
        break missingId;
      }
      PieceArticleDetailCommentFilterBinding fixedTopFilter = PieceArticleDetailCommentFilterBinding.bind(fixedTopFilterView);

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

      id = R.id.reuse_ll_loading;
      View reuseLlLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoadingView == null) {
        break missingId;
      }
      ReuseLoadingBinding reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoadingView);

      id = R.id.reuse_no_connection;
      View reuseNoConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnectionView == null) {
        break missingId;
      }
      ReuseNoConnectionBinding reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnectionView);

      id = R.id.reuse_none_data;
      View reuseNoneDataView = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneDataView);

      // The root is cast rather than looked up, so a layout whose top element is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      return new FragmentForumContentSearchListBinding((RelativeLayout) rootView, fixedTopFilter,
          listRefresh, listRv, reuseLlLoading, reuseNoConnection, reuseNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
