/*
 * Binds popup_server_category_item, a ConstraintLayout holding a category_name TextView and a
 * labels_container LinearLayout. inflate creates the tree and passes it to bind, which requires
 * both children before it builds the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupServerCategoryItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView categoryName;

  @NotNull
  public final LinearLayout labelsContainer;

  public PopupServerCategoryItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView categoryName, @NotNull LinearLayout labelsContainer) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.labelsContainer = labelsContainer;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupServerCategoryItemBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // There are two lookups, category_name then labels_container. If both are absent, only
    // category_name is reported, because the block exits at the first miss.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with another root type fails here with
      // ClassCastException rather than NullPointerException.
      return new PopupServerCategoryItemBinding((ConstraintLayout) rootView, categoryName,
          labelsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupServerCategoryItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupServerCategoryItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given with attachToParent false, the root gets layout params from that
    // parent but is left for the caller to attach.
    View root = inflater.inflate(R.layout.popup_server_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
