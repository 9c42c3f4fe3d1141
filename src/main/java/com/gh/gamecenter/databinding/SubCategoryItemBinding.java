/*
 * Binds the sub_category_item layout: bind takes the inflated root, looks up three child views by
 * id and wraps them, together with the root, in one object, throwing if any of them is absent. The
 * container field is not looked up; it is the root itself, so container and rootView refer to the
 * same RelativeLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class SubCategoryItemBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final RelativeLayout container;

  @NotNull
  public final TextView name;

  @NotNull
  public final ImageView recommendIv;

  @NotNull
  public final ImageView selectedIv;

  public SubCategoryItemBinding(@NotNull RelativeLayout rootView,
      @NotNull RelativeLayout container, @NotNull TextView name, @NotNull ImageView recommendIv,
      @NotNull ImageView selectedIv) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.recommendIv = recommendIv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SubCategoryItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SubCategoryItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SubCategoryItemBinding bind(@NotNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as the container, so this step can never break out, but a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommendIv;
      ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      // Reached only after name, recommendIv and selectedIv were all found, in that order.
      return new SubCategoryItemBinding((RelativeLayout) rootView, container, name, recommendIv,
          selectedIv);
    }
    // Reached only by break; id holds the first of name, recommendIv and selectedIv that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
