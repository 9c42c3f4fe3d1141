/*
 * Holds typed references to the views of R.layout.fragment_qa_category: one RecyclerView and four
 * included sections (loading, no connection, no data, data exception), each include kept as its
 * own binding. inflate builds the tree and passes its root to bind, which looks up the five ids in
 * order and returns a filled instance, or throws naming the first id it could not find. The root
 * is cast, not looked up, so it must be a RelativeLayout.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.R;


public final class FragmentQaCategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ReuseLoadingBinding loadingView;

  @NonNull
  public final ReuseNoConnectionBinding noConnectionView;

  @NonNull
  public final ReuseNoneDataBinding noDataView;

  /**
   * Found under the plain R.id.recycler_view, so the field name differs from the id; search by the
   * id when tracing it in the layout.
   */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ReuseDataExceptionBinding dataExceptionView;

  /**
   * Stores the references unchecked; building an instance directly skips the checks bind performs.
   */
  public FragmentQaCategoryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ReuseLoadingBinding loadingView, @NonNull ReuseNoConnectionBinding noConnectionView,
      @NonNull ReuseNoneDataBinding noDataView, @NonNull RecyclerView categoryRecyclerView,
      @NonNull ReuseDataExceptionBinding dataExceptionView) {
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.noConnectionView = noConnectionView;
    this.noDataView = noDataView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.dataExceptionView = dataExceptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params; attaching happens afterwards through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentQaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qa_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run loading, no connection, no data, list, data exception; e.g. if only
   * data_exception_view is absent, the first four are found and wrapped and the message still
   * names data_exception_view.
   */
  @NonNull
  public static FragmentQaCategoryBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Each include is found as a plain View and wrapped right away, so a later missing id
      // discards these wrappers along with the views.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_loadingView = ReuseLoadingBinding.bind(loadingView);

      id = R.id.no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionView = ReuseNoConnectionBinding.bind(noConnectionView);

      id = R.id.no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noDataView = ReuseNoneDataBinding.bind(noDataView);

      id = R.id.recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.data_exception_view;
      View dataExceptionView = ViewBindings.findChildViewById(rootView, id);
      if (dataExceptionView == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_dataExceptionView = ReuseDataExceptionBinding.bind(dataExceptionView);

      // Reached only when all five lookups found their views; the root is cast to RelativeLayout
      // here and throws ClassCastException if it has another type.
      return new FragmentQaCategoryBinding((RelativeLayout) rootView, binding_loadingView,
          binding_noConnectionView, binding_noDataView, categoryRecyclerView,
          binding_dataExceptionView);
    }
    // id holds the lookup that broke out of the block; getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
