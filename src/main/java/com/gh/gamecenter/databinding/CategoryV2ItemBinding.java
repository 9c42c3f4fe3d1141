/*
 * Binds the category_v2_item layout. inflate builds the view tree, and bind looks up one TextView
 * and two ImageViews under the root, casts the root to RelativeLayout, and stores all four in
 * final fields. A missing child stops bind with a NullPointerException naming that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class CategoryV2ItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView catalogName;

  @NonNull
  public final ImageView recommendTag;

  @NonNull
  public final ImageView selectedTag;

  public CategoryV2ItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView catalogName,
      @NonNull ImageView recommendTag, @NonNull ImageView selectedTag) {
    this.rootView = rootView;
    this.catalogName = catalogName;
    this.recommendTag = recommendTag;
    this.selectedTag = selectedTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind receives the
    // RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.category_v2_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryV2ItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Ids are checked in the order catalog_name, recommend_tag, selected_tag; if recommend_tag
      // and selected_tag are both absent, only recommend_tag is reported.
      id = R.id.catalog_name;
      TextView catalogName = ViewBindings.findChildViewById(rootView, id);
      if (catalogName == null) {
        break missingId;
      }

      id = R.id.recommend_tag;
      ImageView recommendTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendTag == null) {
        break missingId;
      }

      id = R.id.selected_tag;
      ImageView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CategoryV2ItemBinding((RelativeLayout) rootView, catalogName, recommendTag,
          selectedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
