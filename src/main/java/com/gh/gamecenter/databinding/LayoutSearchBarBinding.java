/*
 * Wraps the search bar layout in typed references to its root ConstraintLayout and six required
 * children: an edit field, a background view, two images and two texts. The inflate overloads
 * build the tree from layout_search_bar and pass it to bind. bind finds each child by id and stops
 * with an exception at the first one that is absent. It can also bind a view that was inflated
 * elsewhere.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView searchButtonText;

  /**
   * The parameters keep the layout id names while the fields are renamed. tv_back is bound as an
   * ImageView into backIcon, and tv_search is bound as a TextView into searchButtonText.
   */
  public LayoutSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull View searchBackground, @NonNull ImageView searchIv, @NonNull TextView searchTv,
      @NonNull ImageView tvBack, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.searchEditText = etSearch;
    this.searchBackground = searchBackground;
    this.searchIcon = searchIv;
    this.searchText = searchTv;
    this.backIcon = tvBack;
    this.searchButtonText = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attachment follows separately, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in order; id always holds the one currently being checked. So if, say, searchIv
    // is missing, the exception names searchIv even though et_search and search_background were
    // found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_background;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSearchBarBinding((ConstraintLayout) rootView, etSearch, searchBackground,
          searchIv, searchTv, tvBack, tvSearch);
    }
    // getResourceName turns the int id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
