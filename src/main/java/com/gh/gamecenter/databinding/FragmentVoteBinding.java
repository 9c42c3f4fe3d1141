/*
 * Binds the fragment_vote layout: a list, refresh and scroll views, an ad text view, and three
 * included layouts whose own binding objects are stored instead of their bare root views. inflate
 * builds the tree and passes the root to bind, which finds each id in order and then builds the
 * holder. A missing id ends in a NullPointerException that names it. Each included layout is found
 * by its include id and then passed to that layout's binding class, so its children are checked in
 * the same call.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVoteBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final SwipeRefreshLayout listRefresh;

  @NotNull
  public final RecyclerView listRv;

  /**
   * Holds a binding object rather than a View. Its root is the view that bind found under
   * R.id.reuse_data_exception.
   */
  @NotNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NotNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NotNull
  public final NestedScrollView scrollView;

  @NotNull
  public final LayoutSearchBarBinding searchBarInclude;

  @NotNull
  public final TextView tvAd;

  public FragmentVoteBinding(@NotNull RelativeLayout rootView,
      @NotNull SwipeRefreshLayout listRefresh, @NotNull RecyclerView listRv,
      @NotNull ReuseDataExceptionBinding reuseDataException,
      @NotNull ReuseNoneDataBinding reuseNoneData, @NotNull NestedScrollView scrollView,
      @NotNull LayoutSearchBarBinding searchBarInclude, @NotNull TextView tvAd) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
    this.scrollView = scrollView;
    this.searchBarInclude = searchBarInclude;
    this.tvAd = tvAd;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentVoteBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentVoteBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens on the next lines, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentVoteBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing id, which stays in id for the error after the block.
    missingId: {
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

      id = R.id.reuse_data_exception;
      // Declared as plain View because the include tag's id is applied to the included layout's
      // root. The next line passes that root to the included binding's bind, which checks its own
      // children and can throw its own missing-id error before the remaining ids here are
      // searched.
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchBarInclude;
      View searchBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInclude == null) {
        break missingId;
      }
      // LayoutSearchBarBinding is in this package, so the search bar's child views are checked by
      // that class in the same way.
      LayoutSearchBarBinding binding_searchBarInclude = LayoutSearchBarBinding.bind(searchBarInclude);

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentVoteBinding((RelativeLayout) rootView, listRefresh, listRv,
          binding_reuseDataException, binding_reuseNoneData, scrollView, binding_searchBarInclude,
          tvAd);
    }
    // Example: if tv_ad is absent, the search ends at the last step with id equal to R.id.tv_ad,
    // and getResourceName yields its full package:id/tv_ad name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
