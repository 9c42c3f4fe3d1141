/*
 * Binds layout_qgame_search_bar, a constraint-layout root holding two text views, a background
 * view and an image view. inflate builds the root and passes it to bind. bind finds the four
 * children by ID in a fixed order and throws, naming the first absent one, if any is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutQgameSearchBarBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * etSearch is typed as TextView, not EditText, so only TextView methods are available on it
   * without a cast.
   */
  @NotNull
  public final TextView etSearch;

  /**
   * searchBackground is typed only as View.
   */
  @NotNull
  public final View searchBackground;

  @NotNull
  public final ImageView searchIv;

  @NotNull
  public final TextView tvSearch;

  public LayoutQgameSearchBarBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView etSearch, @NotNull View searchBackground, @NotNull ImageView searchIv,
      @NotNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.searchBackground = searchBackground;
    this.searchIv = searchIv;
    this.tvSearch = tvSearch;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutQgameSearchBarBinding bind(@NotNull View rootView) {
    int id;
    // The order is et_search, search_background, searchIv, tv_search, and the first null result
    // exits with id still set. For example, if only tv_search is missing, three lookups succeed
    // and the message reports tv_search.
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws
      // ClassCastException once all four children were found.
      return new LayoutQgameSearchBarBinding((ConstraintLayout) rootView, etSearch,
          searchBackground, searchIv, tvSearch);
    }
    // getResourceName maps the ID left in id to its resource name, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutQgameSearchBarBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutQgameSearchBarBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind expects. When
    // attachToParent is true the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.layout_qgame_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
