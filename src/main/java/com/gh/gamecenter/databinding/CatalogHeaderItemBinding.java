/*
 * Binds the catalog_header_item layout: a LinearLayout root with an inner container, a title text
 * and a "more" text. inflate produces the tree and defers to bind. bind resolves the three
 * children by ID in a fixed order and throws on the first one that is absent. Field names are
 * camelCase forms of snake_case IDs, so R.id.head_more maps to headMore, and renaming an ID in the
 * XML changes which field it feeds.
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

public final class CatalogHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final TextView headMore;

  @NonNull
  public final TextView headTitle;

  public CatalogHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headContainer, @NonNull TextView headMore, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.headMore = headMore;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes stay unresolved until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The view is attached afterwards when asked,
    // which fails with a null parent.
    View root = inflater.inflate(R.layout.catalog_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Children are checked in the order head_container, head_more, head_title. For example, if
    // head_more is absent, id is left at R.id.head_more, and head_title is never looked up.
    missingId: {
      id = R.id.head_container;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.head_more;
      TextView headMore = ViewBindings.findChildViewById(rootView, id);
      if (headMore == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise ClassCastException is
      // thrown after all three lookups succeed.
      return new CatalogHeaderItemBinding((LinearLayout) rootView, headContainer, headMore,
          headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message shows the full resource name of the missing child, taken from the id at the
    // moment the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
