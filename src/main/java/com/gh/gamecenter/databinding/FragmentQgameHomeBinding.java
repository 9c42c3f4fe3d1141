/*
 * Wraps the fragment_qgame_home layout: a ConstraintLayout root holding an included search bar,
 * bound through its own nested binding, and a FrameLayout named by wrapper_content. inflate
 * creates the tree and passes the root to bind. bind resolves the search bar first and the content
 * frame second, and throws on the first one missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_qgame_home.
 */
public final class FragmentQgameHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutQgameSearchBarBinding searchBar;

  @NonNull
  public final FrameLayout wrapperContent;

  public FragmentQgameHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutQgameSearchBarBinding searchBar, @NonNull FrameLayout wrapperContent) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.wrapperContent = wrapperContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQgameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQgameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.gh.gamecenter.res.R.layout.fragment_qgame_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQgameHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is taken from com.gh.gamecenter.R, while the layout and wrapper_content use
      // com.gh.gamecenter.res.R. Moving the search_bar id between those means changing this
      // reference too.
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding is created before wrapper_content is checked. If that later lookup
      // fails, the nested binding is dropped and the exception is thrown.
      LayoutQgameSearchBarBinding binding_searchBar = LayoutQgameSearchBarBinding.bind(searchBar);

      id = com.gh.gamecenter.res.R.id.wrapper_content;
      FrameLayout wrapperContent = ViewBindings.findChildViewById(rootView, id);
      if (wrapperContent == null) {
        break missingId;
      }

      return new FragmentQgameHomeBinding((ConstraintLayout) rootView, binding_searchBar,
          wrapperContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
