/*
 * Gives typed access to the two child views of the search_default_rank_list_item layout, a plain
 * View and a RecyclerView under a RelativeLayout root. inflate builds the tree and calls bind.
 * bind finds both by ID, throwing if either is missing, and then constructs the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchDefaultRankListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView rankContainer;

  public SearchDefaultRankListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull RecyclerView rankContainer) {
    this.root = rootView;
    this.background = background;
    this.rankContainer = rankContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDefaultRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RelativeLayout root is returned for bind to use.
    View root = inflater.inflate(R.layout.search_default_rank_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultRankListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.rankContainer;
      RecyclerView rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new SearchDefaultRankListItemBinding((RelativeLayout) rootView, background,
          rankContainer);
    }
    // Either background or rankContainer, whichever was tried last and came back null, is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
