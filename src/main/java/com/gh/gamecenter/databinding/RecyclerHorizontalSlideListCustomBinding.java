package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Root, included title binding and list of the recycler_horizontal_slide_list_custom layout.
 */
public final class RecyclerHorizontalSlideListCustomBinding implements c_2 {
  @m0_2
  public final ConstraintLayout root;

  @m0_2
  public final LayoutTitleCustomBinding titleLayout;

  @m0_2
  public final RecyclerView recyclerView;

  public RecyclerHorizontalSlideListCustomBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 LayoutTitleCustomBinding layoutTitle, @m0_2 RecyclerView recyclerView) {
    this.root = rootView;
    this.titleLayout = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerHorizontalSlideListCustomBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = d_2.a(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title is an included layout, so it is bound through its own binding, which throws
      // there if its own children are missing.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerHorizontalSlideListCustomBinding((ConstraintLayout) rootView,
          binding_layoutTitle, recyclerView);
    }
    // id is either layout_title or recycler_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @m0_2
  public static RecyclerHorizontalSlideListCustomBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerHorizontalSlideListCustomBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Not attached here so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.recycler_horizontal_slide_list_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
