/*
 * Binds the icon-matrix layout: a LinearLayout root holding a nested title layout and a
 * RecyclerView. bind checks layout_title, wraps it in a LayoutTitleCustomBinding, then checks
 * recycler_view. It throws a NullPointerException naming the first id not found. The instance
 * keeps final references only.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerIconMatrixCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LayoutTitleCustomBinding layoutTitle;

  /**
   * Refers to the same object as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout gamesLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerIconMatrixCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull LinearLayout recyclerGames,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.layoutTitle = layoutTitle;
    this.gamesLayout = recyclerGames;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerIconMatrixCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      // No lookup happens for this field. The root itself is used, so it can never be the reason
      // bind fails, and a non-LinearLayout root throws ClassCastException here.
      LinearLayout recyclerGames = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerIconMatrixCustomBinding((LinearLayout) rootView, binding_layoutTitle,
          recyclerGames, recyclerView);
    }
    // id still holds whichever of the two ids was being searched, so the message names
    // layout_title or recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerIconMatrixCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerIconMatrixCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's LinearLayout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_icon_matrix_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
