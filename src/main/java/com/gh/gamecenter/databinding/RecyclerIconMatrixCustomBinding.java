package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for recycler_icon_matrix_custom, whose root is a LinearLayout.
 */
public final class RecyclerIconMatrixCustomBinding implements c_2 {
  @m0_2
  public final LinearLayout root;

  @m0_2
  public final LayoutTitleCustomBinding titleLayout;

  @m0_2
  public final LinearLayout gamesLayout;

  @m0_2
  public final RecyclerView recyclerView;

  public RecyclerIconMatrixCustomBinding(@m0_2 LinearLayout rootView,
      @m0_2 LayoutTitleCustomBinding layoutTitle, @m0_2 LinearLayout recyclerGames,
      @m0_2 RecyclerView recyclerView) {
    this.root = rootView;
    this.titleLayout = layoutTitle;
    this.gamesLayout = recyclerGames;
    this.recyclerView = recyclerView;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerIconMatrixCustomBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = d_2.a(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Binding the included title throws from LayoutTitleCustomBinding if its children are
      // missing.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      // recyclerGames is the root view itself, so gamesLayout and root are the same object.
      LinearLayout recyclerGames = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerIconMatrixCustomBinding((LinearLayout) rootView, binding_layoutTitle,
          recyclerGames, recyclerView);
    }
    // id is the first of layout_title or recycler_view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @m0_2
  public static RecyclerIconMatrixCustomBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerIconMatrixCustomBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_icon_matrix_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
