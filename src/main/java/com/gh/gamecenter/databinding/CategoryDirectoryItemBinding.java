/*
 * Binds the category_directory_item layout: a LinearLayout root holding a title text and a
 * RecyclerView of sub-categories. inflate creates the tree and passes it to bind. bind resolves
 * the list first and then the title, and throws if either is absent. The returned binding exposes
 * both children so callers can set the title and attach an adapter to the nested list.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryDirectoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView subCategoryRv;

  @NonNull
  public final TextView title;

  public CategoryDirectoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subCategoryRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.subCategoryRv = subCategoryRv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDirectoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built. The addView below attaches the
    // view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.category_directory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDirectoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // subCategoryRv is looked up before title. If both are missing, only subCategoryRv is
    // reported, because the block is left at the first failed lookup.
    missingId: {
      id = R.id.subCategoryRv;
      RecyclerView subCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast works only if the layout root is a LinearLayout. Otherwise ClassCastException is
      // thrown after both children were found.
      return new CategoryDirectoryItemBinding((LinearLayout) rootView, subCategoryRv, title);
    }
    // The exception message gives the full resource name of whichever id was being searched when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
