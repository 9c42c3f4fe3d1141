/*
 * Turns an inflated fragment_bravimex_al layout into one object whose final fields hold its views,
 * so callers do each id lookup once. Both inflate overloads inflate the layout and pass its root
 * to bind. bind does every lookup and the root cast, and it can also be called on a root that was
 * inflated elsewhere. bind looks up eleven children by id in a fixed order and builds the binding
 * only when all of them are found. If one is missing, it throws an exception that names the first
 * missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of fragment_bravimex_al to typed fields; rootView and listRefresh are the same
 * SwipeRefreshLayout instance.
 */
public final class FragmentBravimexAlBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind fills it by casting the view it receives, so that view
   * must be a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final View firstBackground;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView introContentTv;

  @NonNull
  public final ImageView introIv;

  @NonNull
  public final TextView introTitleTv;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  /**
   * This field is typed as a plain View, so code that needs more than View methods has to cast it.
   */
  @NonNull
  public final View reuseLlLoading;

  @NonNull
  public final View secondBackground;

  @NonNull
  public final FrameLayout skeletonPlaceholder;

  @NonNull
  public final ImageView topBackgroundView;

  public FragmentBravimexAlBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView fab,
      @NonNull View firstBackground, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView introContentTv, @NonNull ImageView introIv, @NonNull TextView introTitleTv,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull View reuseLlLoading, @NonNull View secondBackground,
      @NonNull FrameLayout skeletonPlaceholder, @NonNull ImageView topBackgroundView) {
    this.rootView = rootView;
    this.fab = fab;
    this.firstBackground = firstBackground;
    this.headerContainer = headerContainer;
    this.introContentTv = introContentTv;
    this.introIv = introIv;
    this.introTitleTv = introTitleTv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseLlLoading = reuseLlLoading;
    this.secondBackground = secondBackground;
    this.skeletonPlaceholder = skeletonPlaceholder;
    this.topBackgroundView = topBackgroundView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravimexAlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravimexAlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The call then returns the layout root
    // itself rather than parent, and the addView below does the attaching. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bravimex_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravimexAlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the id being
    // searched for. Only a full set of views reaches the return at its end.
    missingId: {
      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.firstBackground;
      View firstBackground = ViewBindings.findChildViewById(rootView, id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.introContentTv;
      TextView introContentTv = ViewBindings.findChildViewById(rootView, id);
      if (introContentTv == null) {
        break missingId;
      }

      id = R.id.introIv;
      ImageView introIv = ViewBindings.findChildViewById(rootView, id);
      if (introIv == null) {
        break missingId;
      }

      id = R.id.introTitleTv;
      TextView introTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (introTitleTv == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so there is no lookup here and this view can never
      // be the one reported missing. A root of any other type throws ClassCastException here
      // instead.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }

      id = R.id.secondBackground;
      View secondBackground = ViewBindings.findChildViewById(rootView, id);
      if (secondBackground == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.topBackgroundView;
      ImageView topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups succeed. rootView and listRefresh
      // receive the same object.
      return new FragmentBravimexAlBinding((SwipeRefreshLayout) rootView, fab, firstBackground,
          headerContainer, introContentTv, introIv, introTitleTv, listRefresh, listRv,
          reuseLlLoading, secondBackground, skeletonPlaceholder, topBackgroundView);
    }
    // Lookups stop at the first miss, so each call reports only one missing view. For example, if
    // fab through introTitleTv are found but introIv is not, id still holds R.id.introIv, and
    // getResourceName turns it into a full resource name that ends in id/introIv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the bind at once with an exception, and no binding with a null field is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
