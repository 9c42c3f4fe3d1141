/*
 * Binds the fragment_info_concern layout, whose root is a Concern_LinearLayout, to typed fields.
 * The fields are an image, a relative layout, a RecyclerView, a text, a divider, a content list, a
 * swipe refresh layout and four included state layouts. inflate creates the tree and bind resolves
 * all eleven children in order, wrapping each include in its own nested binding. It either returns
 * the full binding or throws naming the first id that is absent.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.feature.view.Concern_LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class FragmentInfoConcernBinding implements ViewBinding {
  @NonNull
  public final Concern_LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * recyclerView and contentList are two different RecyclerViews with separate ids, and mixing
   * them up still compiles because they share a type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The four state layouts are held as nested bindings built over the included views, not as
   * Views.
   */
  @NonNull
  public final ReuseDataExceptionBinding dataExceptionLayout;

  @NonNull
  public final ReuseLoadingBinding loadingLayout;

  @NonNull
  public final ReuseNoConnectionBinding noConnectionLayout;

  @NonNull
  public final ReuseNoneDataBinding noneDataLayout;

  public FragmentInfoConcernBinding(@NonNull Concern_LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View divider,
      @NonNull RecyclerView contentList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ReuseDataExceptionBinding dataExceptionLayout,
      @NonNull ReuseLoadingBinding loadingLayout,
      @NonNull ReuseNoConnectionBinding noConnectionLayout,
      @NonNull ReuseNoneDataBinding noneDataLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.divider = divider;
    this.contentList = contentList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.dataExceptionLayout = dataExceptionLayout;
    this.loadingLayout = loadingLayout;
    this.noConnectionLayout = noConnectionLayout;
    this.noneDataLayout = noneDataLayout;
  }

  @Override
  @NonNull
  public Concern_LinearLayout getRoot() {
    // Returns the same Concern_LinearLayout passed to the constructor, so callers get the custom
    // root type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentInfoConcernBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoConcernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater. Calling with attachToParent
    // true and a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_info_concern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoConcernBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // For example, if swipeRefreshLayout is missing, the first six lookups succeed and id becomes
    // R.id.swipeRefreshLayout. The break then leads to a message naming it, and the later lookups,
    // including all four nested binds, never run.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Each include is first found as a plain View and wrapped only after the null check, so a
      // missing include is reported by its own id before its nested bind is tried.
      id = R.id.dataExceptionLayout;
      View dataExceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataExceptionLayout == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_dataExceptionLayout = ReuseDataExceptionBinding.bind(dataExceptionLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_loadingLayout = ReuseLoadingBinding.bind(loadingLayout);

      id = R.id.noConnectionLayout;
      View noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayout == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionLayout = ReuseNoConnectionBinding.bind(noConnectionLayout);

      id = R.id.noneDataLayout;
      View noneDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneDataLayout == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noneDataLayout = ReuseNoneDataBinding.bind(noneDataLayout);

      // The cast requires a Concern_LinearLayout root. The arguments must stay in constructor
      // order, and the two RecyclerView arguments share a type, so swapping them would compile
      // unnoticed.
      return new FragmentInfoConcernBinding((Concern_LinearLayout) rootView, imageView,
          relativeLayout, recyclerView, textView, divider, contentList, swipeRefreshLayout,
          binding_dataExceptionLayout, binding_loadingLayout, binding_noConnectionLayout,
          binding_noneDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
