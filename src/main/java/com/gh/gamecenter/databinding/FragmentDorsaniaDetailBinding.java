/*
 * Gives typed, final access to the two children of an inflated fragment_dorsania_detail tree, a
 * list and a skeleton container. The inflate overloads create the tree and pass its root to bind,
 * which finds both children by id and constructs the binding; getRoot returns that same root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_dorsania_detail: the list and its skeleton container.
 */
public final class FragmentDorsaniaDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView libaodetailRvShow;

  @NonNull
  public final FrameLayout listSkeleton;

  public FragmentDorsaniaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView libaodetailRvShow, @NonNull FrameLayout listSkeleton) {
    this.rootView = rootView;
    this.libaodetailRvShow = libaodetailRvShow;
    this.listSkeleton = listSkeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorsaniaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorsaniaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_dorsania_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorsaniaDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The list is looked up before list_skeleton, so if both are missing the message names
      // libaodetail_rv_show.
      id = R.id.libaodetail_rv_show;
      RecyclerView libaodetailRvShow = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailRvShow == null) {
        break missingId;
      }

      id = R.id.list_skeleton;
      FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a RelativeLayout throws ClassCastException,
      // not the missing-view message.
      return new FragmentDorsaniaDetailBinding((RelativeLayout) rootView, libaodetailRvShow,
          listSkeleton);
    }
    // getResourceName gives the full package:type/entry name of whichever id was being looked up
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
