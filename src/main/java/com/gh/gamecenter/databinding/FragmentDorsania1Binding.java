/*
 * Gives typed, final access to the views of an inflated fragment_dorsania1 tree. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child by id, wraps
 * the search_bar child in a LayoutSearchBarBinding and hands all of them to the constructor. bind
 * also works on a tree inflated elsewhere. getRoot returns the same root that bind received.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_dorsania1, including the nested binding for the included search bar.
 */
public final class FragmentDorsania1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutFragmentContent;

  @NonNull
  public final AppBarLayout dorsaniaAppbar;

  @NonNull
  public final SwipeRefreshLayout dorsaniaRefresh;

  @NonNull
  public final LayoutSearchBarBinding searchBar;

  public FragmentDorsania1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutFragmentContent, @NonNull AppBarLayout dorsaniaAppbar,
      @NonNull SwipeRefreshLayout dorsaniaRefresh, @NonNull LayoutSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.layoutFragmentContent = layoutFragmentContent;
    this.dorsaniaAppbar = dorsaniaAppbar;
    this.dorsaniaRefresh = dorsaniaRefresh;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorsania1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorsania1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand below, so parent only supplies layout params
    // here; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dorsania1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorsania1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child: if
    // dorsania_appbar is absent, id equals R.id.dorsania_appbar and dorsania_refresh and
    // search_bar are never searched.
    missingId: {
      id = R.id.layout_fragment_content;
      FrameLayout layoutFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContent == null) {
        break missingId;
      }

      id = R.id.dorsania_appbar;
      AppBarLayout dorsaniaAppbar = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaAppbar == null) {
        break missingId;
      }

      id = R.id.dorsania_refresh;
      SwipeRefreshLayout dorsaniaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaRefresh == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Only the include's root is checked here; binding its contents is left to
      // LayoutSearchBarBinding.bind.
      LayoutSearchBarBinding binding_searchBar = LayoutSearchBarBinding.bind(searchBar);

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child was found, never the missing-view message.
      return new FragmentDorsania1Binding((RelativeLayout) rootView, layoutFragmentContent, dorsaniaAppbar,
          dorsaniaRefresh, binding_searchBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/search_bar when that child is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
