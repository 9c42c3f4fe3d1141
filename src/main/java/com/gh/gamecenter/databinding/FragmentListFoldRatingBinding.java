/*
 * Holds typed references to the reason text, refresh container and list of the
 * fragment_list_fold_rating layout. inflate and inflateWithoutParent produce the root, and bind
 * resolves the three children in declaration order, reporting the first missing one by resource
 * name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class FragmentListFoldRatingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView foldRatingReasonTv;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  public FragmentListFoldRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView foldRatingReasonTv, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.foldRatingReasonTv = foldRatingReasonTv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
  }

  @NonNull
  public static FragmentListFoldRatingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block doubles as an early exit: each failed lookup breaks out with id still set
    // to that view, so only the first absence is reported. For example, if foldRatingReasonTv is
    // present but list_refresh is not, list_rv is never searched and the message names
    // id/list_refresh.
    missingId: {
      id = R.id.foldRatingReasonTv;
      TextView foldRatingReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (foldRatingReasonTv == null) {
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

      // rootView must be a RelativeLayout; a different root type throws ClassCastException at this
      // cast.
      return new FragmentListFoldRatingBinding((RelativeLayout) rootView, foldRatingReasonTv,
          listRefresh, listRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentListFoldRatingBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFoldRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below lets parent's layout params apply while still
    // returning the layout root itself.
    View root = inflater.inflate(R.layout.fragment_list_fold_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
