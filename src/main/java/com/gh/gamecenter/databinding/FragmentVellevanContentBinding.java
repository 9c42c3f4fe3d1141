/*
 * Gives typed, final access to the views of an inflated fragment_vellevan_content tree. It covers
 * a list, a no-match text view, the image view pullDownTip and a skeleton frame, plus five
 * included layouts: one bound as VellevanItemTimeBinding and four reuse state layouts, each held
 * as its own binding. The inflate overloads build the tree and pass its root to bind. bind finds
 * nine children by id in a fixed order, binds each include root as soon as it is found and passes
 * everything to the constructor. Fields are final, and getRoot returns the root bind was given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_vellevan_content; several fields are nested bindings for included
 * layouts rather than plain views.
 */
public final class FragmentVellevanContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from the view under vellevanTimeContainer through VellevanItemTimeBinding, not held as a
   * view.
   */
  @NonNull
  public final VellevanItemTimeBinding vellevanTimeContainer;

  /**
   * Same binding type as reuse_loading in the dorsania layouts, but found here under the
   * loadingContainer id; likewise noConnectionContainer for the no-connection include.
   */
  @NonNull
  public final ReuseLoadingBinding loadingContainer;

  @NonNull
  public final ReuseNoConnectionBinding noConnectionContainer;

  @NonNull
  public final TextView noMatchView;

  @NonNull
  public final ImageView pullDownTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FrameLayout skeleton;

  public FragmentVellevanContentBinding(@NonNull RelativeLayout rootView,
      @NonNull VellevanItemTimeBinding vellevanTimeContainer, @NonNull ReuseLoadingBinding loadingContainer,
      @NonNull ReuseNoConnectionBinding noConnectionContainer, @NonNull TextView noMatchView,
      @NonNull ImageView pullDownTip, @NonNull RecyclerView recyclerView,
      @NonNull ReuseDataExceptionBinding reuseDataException, @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull FrameLayout skeleton) {
    this.rootView = rootView;
    this.vellevanTimeContainer = vellevanTimeContainer;
    this.loadingContainer = loadingContainer;
    this.noConnectionContainer = noConnectionContainer;
    this.noMatchView = noMatchView;
    this.pullDownTip = pullDownTip;
    this.recyclerView = recyclerView;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVellevanContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVellevanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and handled by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vellevan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVellevanContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookup order is time row, loading, no-connection, noMatchView, pullDownTip, recyclerView,
      // data-exception, none-data, skeleton; with several missing, the earliest in this order is
      // the one named.
      id = R.id.vellevanTimeContainer;
      View vellevanTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vellevanTimeContainer == null) {
        break missingId;
      }
      // Each include is bound right after its root is found; if a later child such as skeleton is
      // missing, the five bindings already built are discarded with the exception.
      VellevanItemTimeBinding binding_vellevanTimeContainer = VellevanItemTimeBinding.bind(vellevanTimeContainer);

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_loadingContainer = ReuseLoadingBinding.bind(loadingContainer);

      id = R.id.noConnectionContainer;
      View noConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionContainer == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionContainer = ReuseNoConnectionBinding.bind(noConnectionContainer);

      id = R.id.noMatchView;
      TextView noMatchView = ViewBindings.findChildViewById(rootView, id);
      if (noMatchView == null) {
        break missingId;
      }

      id = R.id.pullDownTip;
      ImageView pullDownTip = ViewBindings.findChildViewById(rootView, id);
      if (pullDownTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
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

      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all nine lookups pass, so a root of another
      // type gives ClassCastException rather than the missing-view message.
      return new FragmentVellevanContentBinding((RelativeLayout) rootView, binding_vellevanTimeContainer,
          binding_loadingContainer, binding_noConnectionContainer, noMatchView, pullDownTip,
          recyclerView, binding_reuseDataException, binding_reuseNoneData, skeleton);
    }
    // getResourceName returns the full package:type/entry name of the id left in id, e.g. ending
    // in id/skeleton when skeleton alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
