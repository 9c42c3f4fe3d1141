/*
 * Wraps the four required child views of the rank_collection_item layout, under a RelativeLayout
 * root, in one object of typed, final fields. Both inflate overloads end in bind, which looks the
 * children up by id and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankCollectionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final LinearLayout rankListContainer;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView rankTitleIndicator;

  /**
   * Stores the views without checks; bind is the path that has already checked each of them.
   */
  public RankCollectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView background, @NonNull LinearLayout rankListContainer,
      @NonNull TextView rankTitle, @NonNull TextView rankTitleIndicator) {
    this.rootView = rootView;
    this.background = background;
    this.rankListContainer = rankListContainer;
    this.rankTitle = rankTitle;
    this.rankTitleIndicator = rankTitleIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated with no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if any, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.rank_collection_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so the first missing id in the sequence is the one reported.
      id = R.id.background;
      SimpleDraweeView background = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.rankListContainer;
      LinearLayout rankListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankListContainer == null) {
        break missingId;
      }

      id = R.id.rankTitle;
      TextView rankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.rankTitleIndicator;
      TextView rankTitleIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTitleIndicator == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all four children are found, so a
      // root of another type throws ClassCastException here.
      return new RankCollectionItemBinding((RelativeLayout) rootView, background, rankListContainer,
          rankTitle, rankTitleIndicator);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
