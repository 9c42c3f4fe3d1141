/*
 * Binds the catalog_subject_collection_item layout, whose only view is a RecyclerView root. bind
 * does no child lookups. It checks for null and casts the root, so rootView and
 * subjectCollectionList refer to the same object. Both fields are kept so callers can reach the
 * list under its own name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class CatalogSubjectCollectionItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView subjectCollectionList;

  public CatalogSubjectCollectionItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView subjectCollectionList) {
    this.rootView = rootView;
    this.subjectCollectionList = subjectCollectionList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSubjectCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the RecyclerView's layout params from the XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSubjectCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params. When attachToParent is true, the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.catalog_subject_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSubjectCollectionItemBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on the argument itself. A null root raises
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root view itself, so both fields hold one object. A root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView subjectCollectionList = (RecyclerView) rootView;
    return new CatalogSubjectCollectionItemBinding((RecyclerView) rootView, subjectCollectionList);
  }
}
