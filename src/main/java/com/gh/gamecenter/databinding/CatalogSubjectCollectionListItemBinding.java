/*
 * Binds the catalog_subject_collection_list_item layout, which consists of a single
 * WrapContentDraweeView. bind casts that root and stores it twice, as rootView and as
 * subjectCollectionImage, so both fields point to the same view. There are no child IDs to
 * resolve, so the only failures are a null argument or a root of another type.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class CatalogSubjectCollectionListItemBinding implements ViewBinding {
  @NonNull
  public final WrapContentDraweeView rootView;

  @NonNull
  public final WrapContentDraweeView subjectCollectionImage;

  public CatalogSubjectCollectionListItemBinding(@NonNull WrapContentDraweeView rootView,
      @NonNull WrapContentDraweeView subjectCollectionImage) {
    this.rootView = rootView;
    this.subjectCollectionImage = subjectCollectionImage;
  }

  @Override
  @NonNull
  public WrapContentDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent skips the root's layout_ attributes until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches the view and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.catalog_subject_collection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSubjectCollectionListItemBinding bind(@NonNull View rootView) {
    // A null argument is rejected up front with the parameter name as the message, since no child
    // lookup would otherwise catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image view is the root itself, so subjectCollectionImage and rootView are the same
    // object. Any other root type fails this cast with ClassCastException.
    WrapContentDraweeView subjectCollectionImage = (WrapContentDraweeView) rootView;
    return new CatalogSubjectCollectionListItemBinding((WrapContentDraweeView) rootView, subjectCollectionImage);
  }
}
