/*
 * Binds the dialog_select_game layout: a ConstraintLayout root with close_iv, a RecyclerView, a
 * selector view, sure_tv, title_tv and an included reuse_loading section. inflate builds the tree
 * and passes it to bind. bind resolves the six children by id, in order, and throws a
 * NullPointerException naming the first missing one. The included section is wrapped in its own
 * ReuseLoadingBinding, so its inner views are reached through reuseLoading rather than through
 * this class.
 */
package com.gh.gamecenter.feature.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View selector;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final TextView titleTv;

  public DialogSelectGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView recyclerView, @NonNull View selector, @NonNull TextView sureTv,
      @NonNull ReuseLoadingBinding reuseLoading, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.selector = selector;
    this.sureTv = sureTv;
    this.reuseLoading = reuseLoading;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. The root is added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGameBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when a lookup breaks out, so the message after the block
    // names that child. For example, if selector is absent, sure_tv, reuse_loading and title_tv
    // are never searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.reuse_loading;
      // reuse_loading is first found as a plain View, so its absence is reported like the other
      // children. Only after that is it wrapped by ReuseLoadingBinding.bind, which gives typed
      // access to the included layout's views.
      View reuseLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All six children were found at this point. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new DialogSelectGameBinding((ConstraintLayout) rootView, closeIv, recyclerView,
          selector, sureTv, binding_reuseLoading, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
