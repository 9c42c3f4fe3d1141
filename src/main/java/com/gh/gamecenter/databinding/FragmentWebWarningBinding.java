/*
 * Binds the web warning screen layout, whose two children are included layouts exposed as nested
 * bindings rather than raw views. inflate creates the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind finds each include root by id and wraps it with that
 * include's own bind. Failure to find an id throws a NullPointerException carrying the resource
 * name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final ReuseToolbarBinding toolbar;

  public FragmentWebWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull ReuseToolbarBinding toolbar) {
    this.rootView = rootView;
    this.reuseNoneData = reuseNoneData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true; the parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_web_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebWarningBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      // This nested bind runs before the toolbar is looked up, so any exception it raises surfaces
      // ahead of a missing toolbar.
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentWebWarningBinding((ConstraintLayout) rootView, binding_reuseNoneData,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
