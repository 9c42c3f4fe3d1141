/*
 * Binds the catalog_image_item layout: a RelativeLayout root with a SimpleDraweeView image and a
 * title text. It has the same field set as the banner page binding. inflate builds the tree and
 * calls bind. bind verifies both children exist before the binding is created, so its fields are
 * never null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatalogImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  public CatalogImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root's layout params unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference comes from the resources module's R, while bind takes its IDs from the
    // imported R. The parent here only supplies layout params, and attaching happens below with a
    // required non-null parent.
    View root = inflater.inflate(com.gh.gamecenter.resources.R.layout.catalog_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The image is searched first, then the title. A break at either point leaves id set to that
    // child's ID for the error message.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new CatalogImageItemBinding((RelativeLayout) rootView, image, title);
    }
    // Converts the failing id to its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
