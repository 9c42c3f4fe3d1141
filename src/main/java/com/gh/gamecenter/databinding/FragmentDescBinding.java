/*
 * Holds typed references to the views of the fragment_desc layout: a RelativeLayout root, a
 * RecyclerView, and the view with id reuse_loading wrapped in its own ReuseLoadingBinding. Either
 * inflate overload builds the tree from the layout resource and passes its root to bind. bind
 * finds each child by id and fails with the missing id's name on the first miss.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout 'fragment_desc.xml'.
 */
public final class FragmentDescBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A nested binding rather than a View: bind wraps the view found under reuse_loading, so that
   * part of the layout is used through this object.
   */
  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  public FragmentDescBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull ReuseLoadingBinding reuseLoading) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.reuseLoading = reuseLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static FragmentDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the RelativeLayout from the layout, not
    // parent, when bind casts it.
    View root = inflater.inflate(R.layout.fragment_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.reuse_loading;
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoading == null) {
        break missingId;
      }
      // The included view is handed to ReuseLoadingBinding.bind only after the null check, so a
      // missing reuse_loading is reported by this method; a failure inside the nested bind comes
      // from that class instead.
      ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentDescBinding((RelativeLayout) rootView, recyclerview, binding_reuseLoading
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
