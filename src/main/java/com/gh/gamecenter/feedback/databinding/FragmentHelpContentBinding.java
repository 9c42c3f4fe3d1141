/*
 * Binds the views of R.layout.fragment_help_content: a SwipeRefreshLayout, a RecyclerView, and two
 * included sections (data exception and no data), each include kept as its own binding. inflate
 * creates the tree and passes its root to bind, which checks the four ids in order and throws
 * naming the first one absent.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.R;


public final class FragmentHelpContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReuseDataExceptionBinding dataExceptionView;

  @NonNull
  public final ReuseNoneDataBinding noDataView;

  /**
   * Stores the references unchecked; bind is where their presence is verified.
   */
  public FragmentHelpContentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ReuseDataExceptionBinding dataExceptionView,
      @NonNull ReuseNoneDataBinding noDataView) {
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.dataExceptionView = dataExceptionView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHelpContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params; with attachToParent true it must not be
   * null, since addView is called on it.
   */
  @NonNull
  public static FragmentHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpContentBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    // refresh_layout is checked first, so a layout missing both it and recycler_view reports
    // refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.data_exception_view;
      View dataExceptionView = ViewBindings.findChildViewById(rootView, id);
      if (dataExceptionView == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_dataExceptionView = ReuseDataExceptionBinding.bind(dataExceptionView);

      // The no-data include carries R.id.content_no_data_view, not R.id.no_data_view as in the
      // other layouts here, so the field name does not match the id.
      id = R.id.content_no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noDataView = ReuseNoneDataBinding.bind(noDataView);

      // All four lookups succeeded; the root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's outermost element has another type.
      return new FragmentHelpContentBinding((RelativeLayout) rootView, refreshLayout, recyclerView,
          binding_dataExceptionView, binding_noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
