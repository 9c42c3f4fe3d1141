/*
 * Binds a layout made of a nested title layout and a RecyclerView under a ConstraintLayout root.
 * bind finds the included title view by id and hands it to LayoutTitleCustomBinding.bind, so the
 * title's own views are wrapped in a child binding rather than held here. Lookups run in order,
 * and the first absent id ends in a NullPointerException naming it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHorizontalSlideListCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutTitleCustomBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerHorizontalSlideListCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleCustomBinding layoutTitle, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.titleLayout = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerHorizontalSlideListCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The child binding is built before recycler_view is checked. An absent title root stops
      // bind at the check above, while any failure inside the nested bind comes from that method.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerHorizontalSlideListCustomBinding((ConstraintLayout) rootView,
          binding_layoutTitle, recyclerView);
    }
    // id holds layout_title or recycler_view, whichever was being searched when the break
    // happened, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerHorizontalSlideListCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHorizontalSlideListCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_horizontal_slide_list_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
