/*
 * Holds typed references to the views of the fragment_local_media layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id in a fixed order and wraps five
 * included sub-layouts in their own binding objects. It then either returns an instance with every
 * field set or throws, naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding reflects only the tree it was built from.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.MaterializedConstraintLayout;
import com.gh.gamecenter.common.view.NavigationBarView;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

/**
 * Each field besides rootView is a view or sub-binding found under rootView when bind ran; nothing
 * here reads the tree again, so views replaced later are not seen.
 */
public final class FragmentLocalMediaBinding implements ViewBinding {
  @NonNull
  public final MaterializedConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Bound to the view with id R.id.image, not an id named after this field, so renaming that id in
   * the layout breaks bind.
   */
  @NonNull
  public final ImageView selectImage;

  /**
   * Filled from R.id.frameContainer, while the field named frameContainer below comes from
   * R.id.frameLayout; keep the two apart when editing the layout.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * Wraps the included view with id R.id.mediaControl; its own fields come from
   * PieceMediaControlBinding.bind on that view.
   */
  @NonNull
  public final PieceMediaControlBinding mediaControl;

  /**
   * This and the next three state bindings each wrap the view found under its own id, bound
   * through that binding class's bind method.
   */
  @NonNull
  public final ReuseDataExceptionBinding dataException;

  @NonNull
  public final ReuseLoadingBinding loadingState;

  @NonNull
  public final ReuseNoConnectionBinding noConnection;

  @NonNull
  public final ReuseNoneDataBinding noneData;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Only stores the given references and checks none of them; bind is the path that verifies each
   * view exists before calling it.
   */
  public FragmentLocalMediaBinding(@NonNull MaterializedConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView selectImage,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout frameContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull NavigationBarView navigationBar, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout controlLayout,
      @NonNull PieceMediaControlBinding mediaControl, @NonNull ReuseDataExceptionBinding dataException,
      @NonNull ReuseLoadingBinding loadingState, @NonNull ReuseNoConnectionBinding noConnection,
      @NonNull ReuseNoneDataBinding noneData, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.selectImage = selectImage;
    this.fragmentContainer = fragmentContainer;
    this.frameContainer = frameContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.navigationBar = navigationBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.controlLayout = controlLayout;
    this.mediaControl = mediaControl;
    this.dataException = dataException;
    this.loadingState = loadingState;
    this.noConnection = noConnection;
    this.noneData = noneData;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public MaterializedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching, so attachment is done only by the check below.
    View root = inflater.inflate(R.layout.fragment_local_media, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equal tree: it is cast to
   * MaterializedConstraintLayout at the end, and any other root type fails with ClassCastException
   * after every lookup succeeds.
   */
  @NonNull
  public static FragmentLocalMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Because lookups run top to bottom, the order of these steps decides which id is reported
      // when several views are missing; with both backImage and statusBar absent, only backImage
      // is named.
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.mediaControl;
      View mediaControl = ViewBindings.findChildViewById(rootView, id);
      if (mediaControl == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws on its own missing children, so an
      // incomplete media control row fails here with an id such as R.id.durationText, not through
      // the break below.
      PieceMediaControlBinding binding_mediaControl = PieceMediaControlBinding.bind(mediaControl);

      id = R.id.dataException;
      View dataException = ViewBindings.findChildViewById(rootView, id);
      if (dataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_dataException = ReuseDataExceptionBinding.bind(dataException);

      id = R.id.loadingState;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_loadingState = ReuseLoadingBinding.bind(loadingState);

      id = R.id.noConnection;
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnection = ReuseNoConnectionBinding.bind(noConnection);

      id = R.id.noneData;
      View noneData = ViewBindings.findChildViewById(rootView, id);
      if (noneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noneData = ReuseNoneDataBinding.bind(noneData);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so each field of the new binding is non-null.
      return new FragmentLocalMediaBinding((MaterializedConstraintLayout) rootView, backImage,
          selectImage, fragmentContainer, frameContainer, refreshLayout, recyclerView,
          navigationBar, titleText, toolbar, controlLayout, binding_mediaControl,
          binding_dataException, binding_loadingState, binding_noConnection, binding_noneData,
          statusBar);
    }
    // Turns the int id into its full resource name for the message; if the image view was missing,
    // the exception reads "Missing required view with ID: " followed by a name of the form
    // package:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
