/*
 * Binds the catalog_subject_item layout, which is a single RecyclerView that serves as both root
 * and game list. bind checks for null and casts the root, and stores it as rootView and as
 * gameList. The two fields therefore always refer to the same view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class CatalogSubjectItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView gameList;

  public CatalogSubjectItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gameList) {
    this.rootView = rootView;
    this.gameList = gameList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root's layout params unapplied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.catalog_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSubjectItemBinding bind(@NonNull View rootView) {
    // Only the argument is checked, because there are no children to look up. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The game list is the root itself, so gameList and rootView are one object. A root that is
    // not a RecyclerView throws ClassCastException here.
    RecyclerView gameList = (RecyclerView) rootView;
    return new CatalogSubjectItemBinding((RecyclerView) rootView, gameList);
  }
}
