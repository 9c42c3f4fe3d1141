package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for rank_collection_item, rooted at a RelativeLayout. Its child IDs are the same as
 * RankCollectionItemCustomBinding's, but the root type is different.
 */
public final class RankCollectionItemBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final SimpleDraweeView background;

  @m0_2
  public final LinearLayout rankListContainer;

  @m0_2
  public final TextView rankTitle;

  @m0_2
  public final TextView rankTitleIndicator;

  public RankCollectionItemBinding(@m0_2 RelativeLayout rootView,
      @m0_2 SimpleDraweeView background, @m0_2 LinearLayout rankListContainer,
      @m0_2 TextView rankTitle, @m0_2 TextView rankTitleIndicator) {
    this.rootView = rootView;
    this.background = background;
    this.rankListContainer = rankListContainer;
    this.rankTitle = rankTitle;
    this.rankTitleIndicator = rankTitleIndicator;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RankCollectionItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RankCollectionItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand rather than by inflate, so the returned binding
    // always wraps the layout root.
    View root = inflater.inflate(R.layout.rank_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RankCollectionItemBinding bind(@m0_2 View rootView) {
    int id;
    // Checks the four children in order and stops at the first missing one, leaving id set to that
    // view.
    missingId: {
      id = R.Id.background;
      SimpleDraweeView background = (SimpleDraweeView) d_2.a(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.Id.rankListContainer;
      LinearLayout rankListContainer = (LinearLayout) d_2.a(rootView, id);
      if (rankListContainer == null) {
        break missingId;
      }

      id = R.Id.rankTitle;
      TextView rankTitle = (TextView) d_2.a(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.Id.rankTitleIndicator;
      TextView rankTitleIndicator = (TextView) d_2.a(rootView, id);
      if (rankTitleIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of rank_collection_item is not a RelativeLayout.
      return new RankCollectionItemBinding((RelativeLayout) rootView, background, rankListContainer,
          rankTitle, rankTitleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
