/*
 * Binds the fragment_simulator_list layout, which holds a plain blank view, a SwipeRefreshLayout
 * and a RecyclerView under a RelativeLayout root. The inflate methods build the tree and call
 * bind. Bind resolves the three children by id in order and throws at the first missing one; the
 * instance then keeps those references unchanged.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSimulatorListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  public FragmentSimulatorListBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimulatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimulatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with the flag off, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_simulator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimulatorListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order blankView, list_refresh, list_rv. The first null one breaks out
    // with id still set to it.
    missingId: {
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout throws ClassCastException.
      return new FragmentSimulatorListBinding((RelativeLayout) rootView, blankView, listRefresh,
          listRv);
    }
    // Turns the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
