/*
 * Binds a screen made of an included search bar, an ordering filter, tip and management text
 * views, a divider, and a FrameLayout that hosts content; the layout it inflates is
 * fragment_cloud_archive. inflate creates that layout detached, attaches it only when asked, and
 * delegates to bind. bind looks up six ids in order, wraps the search bar include in
 * LayoutSearchBarBinding, and throws naming the first id that is missing. The constructor stores
 * the results in final fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentFenriRexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveManageTv;

  /**
   * Only the container is exposed; whatever is later placed in it is not bound here.
   */
  @NonNull
  public final FrameLayout contentFragment;

  /**
   * Kept as a plain View, so no subtype is assumed for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SegmentedFilterView orderSfv;

  /**
   * A nested binding for the included search bar; its inner views are reached through it rather
   * than by looking them up here.
   */
  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @NonNull
  public final TextView tipTv;

  public FragmentFenriRexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveManageTv, @NonNull FrameLayout contentFragment,
      @NonNull View divider, @NonNull SegmentedFilterView orderSfv,
      @NonNull LayoutSearchBarBinding searchBar, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.archiveManageTv = archiveManageTv;
    this.contentFragment = contentFragment;
    this.divider = divider;
    this.orderSfv = orderSfv;
    this.searchBar = searchBar;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenriRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenriRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any layout inflated here must contain all six ids that bind requires, or bind throws for the
    // first one it lacks.
    View root = inflater.inflate(R.layout.fragment_cloud_archive, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenriRexBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if orderSfv is absent, the first three lookups succeed, id is set to orderSfv's
    // id, and the break sends control to the exception that names orderSfv.
    missingId: {
      id = R.id.archiveManageTv;
      TextView archiveManageTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveManageTv == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = ViewBindings.findChildViewById(rootView, id);
      if (orderSfv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The search bar binding is created only after its root was found, so it never receives
      // null.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all six lookups succeed.
      return new FragmentFenriRexBinding((ConstraintLayout) rootView, archiveManageTv,
          contentFragment, divider, orderSfv, binding_searchBar, tipTv);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
