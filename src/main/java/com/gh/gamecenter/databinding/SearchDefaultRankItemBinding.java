/*
 * Gives typed access to the views of the search_default_rank_item layout. inflate builds the tree
 * and calls bind. bind looks up seven child views by ID and passes them with the ConstraintLayout
 * root to the constructor. The layout and six of the IDs come from com.gh.gamecenter.resources.R,
 * while the icon ID comes from com.gh.gamecenter.R.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of search_default_rank_item.
 */
public final class SearchDefaultRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout playContainer;

  @NonNull
  public final TextView playCount;

  /**
   * Stores the views as given. Only bind checks that each exists in the inflated tree.
   */
  public SearchDefaultRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView icon, @NonNull CardView iconContainer, @NonNull TextView index,
      @NonNull ImageView labelIv, @NonNull TextView name, @NonNull LinearLayout playContainer,
      @NonNull TextView playCount) {
    this.root = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.index = index;
    this.labelIv = labelIv;
    this.name = name;
    this.playContainer = playContainer;
    this.playCount = playCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDefaultRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the resources module's R class. attachToRoot is false, so the
    // row root itself is returned.
    View root = inflater.inflate(com.gh.gamecenter.resources.R.layout.search_default_rank_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDefaultRankItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and its ID is reported.
    int id;
    missingId: {
      // This ID is read from com.gh.gamecenter.R, the class imported as R. The lookup succeeds
      // only if that int matches the ID of the icon view in the inflated layout.
      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.iconContainer;
      CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.labelIv;
      ImageView labelIv = ViewBindings.findChildViewById(rootView, id);
      if (labelIv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.play_container;
      LinearLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchDefaultRankItemBinding((ConstraintLayout) rootView, icon, iconContainer,
          index, labelIv, name, playContainer, playCount);
    }
    // id holds the ID that failed, which may come from either R class. getResourceName reports it
    // as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
