/*
 * Binds the layout_category_filter layout, a LinearLayout holding category, size and type
 * containers and three text views, to typed fields. The inflate overloads build it and pass it to
 * bind. bind resolves six children by id, stops at the first absent one and throws with its
 * resource name. configController is not a child but the root again, so it and rootView are one
 * view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCategoryFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView catalogTv;

  @NonNull
  public final LinearLayout configController;

  @NonNull
  public final LinearLayout containerCategory;

  @NonNull
  public final LinearLayout containerSize;

  @NonNull
  public final LinearLayout containerType;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Takes the views as given, without null or identity checks. To keep configController equal to
   * rootView, pass the same view for both, as bind does.
   */
  public LayoutCategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogTv,
      @NonNull LinearLayout configController, @NonNull LinearLayout containerCategory,
      @NonNull LinearLayout containerSize, @NonNull LinearLayout containerType,
      @NonNull TextView sizeTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.catalogTv = catalogTv;
    this.configController = configController;
    this.containerCategory = containerCategory;
    this.containerSize = containerSize;
    this.containerType = containerType;
    this.sizeTv = sizeTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      TextView catalogTv = ViewBindings.findChildViewById(rootView, R.id.catalog_tv);
      if (catalogTv == null) {
        id = R.id.catalog_tv;
        break missingId;
      }

      // This cast runs after catalog_tv is found. So a root of the wrong type is reported with
      // ClassCastException only once that child exists, while a missing catalog_tv still yields
      // the NullPointerException below.
      LinearLayout configController = (LinearLayout) rootView;

      LinearLayout containerCategory = ViewBindings.findChildViewById(rootView, R.id.container_category);
      if (containerCategory == null) {
        id = R.id.container_category;
        break missingId;
      }

      LinearLayout containerSize = ViewBindings.findChildViewById(rootView, R.id.container_size);
      if (containerSize == null) {
        id = R.id.container_size;
        break missingId;
      }

      LinearLayout containerType = ViewBindings.findChildViewById(rootView, R.id.container_type);
      if (containerType == null) {
        id = R.id.container_type;
        break missingId;
      }

      TextView sizeTv = ViewBindings.findChildViewById(rootView, R.id.size_tv);
      if (sizeTv == null) {
        id = R.id.size_tv;
        break missingId;
      }

      TextView typeTv = ViewBindings.findChildViewById(rootView, R.id.type_tv);
      if (typeTv == null) {
        id = R.id.type_tv;
        break missingId;
      }

      return new LayoutCategoryFilterBinding((LinearLayout) rootView, catalogTv, configController,
          containerCategory, containerSize, containerType, sizeTv, typeTv);
    }
    // For example, a tree lacking container_size but having everything else fails here naming
    // container_size, after catalog_tv and container_category were found and container_type,
    // size_tv and type_tv were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent.
    // Attachment, if requested, happens separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
