/*
 * Binds the category list screen: a filter bar, a pull-to-refresh list with a skeleton container,
 * a row of selected categories, and two included sections for the error and empty states. inflate
 * creates the layout detached, attaches it only when asked, and delegates to bind. bind resolves
 * seven children in a fixed order, wraps the two includes in their own bindings, and throws naming
 * the first id it cannot find. The constructor only stores what it receives, so when an instance
 * comes through bind, every field points into the same root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.CategoryFilterView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CategoryFilterView filterContainer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * A FrameLayout container found by the id list_skeleton; this binding does not bind anything
   * inside it.
   */
  @NonNull
  public final FrameLayout listSkeleton;

  /**
   * Nested bindings for the included error and empty-data sections; their inner views are reached
   * through them.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FlexboxLayout selectedCategoryContainer;

  public FragmentCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull CategoryFilterView filterContainer, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull FrameLayout listSkeleton,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull FlexboxLayout selectedCategoryContainer) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.listSkeleton = listSkeleton;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
    this.selectedCategoryContainer = selectedCategoryContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params and bind still receives the layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if list_rv is absent, the filterContainer and list_refresh lookups succeed, id
    // is set to list_rv's id, the break skips the return, and the code after the block reports
    // list_rv.
    missingId: {
      id = R.id.filterContainer;
      CategoryFilterView filterContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.list_skeleton;
      FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuse_data_exception = ViewBindings.findChildViewById(rootView, id);
      if (reuse_data_exception == null) {
        break missingId;
      }
      // The include's root must exist before its binding is made, so the nested binding's fields
      // come from within that subtree.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuse_data_exception);

      id = R.id.reuse_none_data;
      View reuse_none_data = ViewBindings.findChildViewById(rootView, id);
      if (reuse_none_data == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuse_none_data);

      id = R.id.selectedCategoryContainer;
      FlexboxLayout selectedCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryContainer == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing child is reported
      // before any wrong root type.
      return new FragmentCategoryListBinding((RelativeLayout) rootView, filterContainer,
          listRefresh, listRv, listSkeleton, binding_reuseDataException, binding_reuseNoneData,
          selectedCategoryContainer);
    }
    // Reached only through a break, when id holds the resource that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
