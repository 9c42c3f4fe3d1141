package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for rank_collection_item_custom. Its children have the same IDs as in
 * RankCollectionItemBinding, but the root is a CardView, so the two bindings cannot be swapped for
 * each other's layout.
 */
public final class RankCollectionItemCustomBinding implements c_2 {
  @m0_2
  public final CardView rootView;

  @m0_2
  public final SimpleDraweeView background;

  @m0_2
  public final LinearLayout rankListContainer;

  @m0_2
  public final TextView rankTitle;

  @m0_2
  public final TextView rankTitleIndicator;

  public RankCollectionItemCustomBinding(@m0_2 CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @m0_2
  public static RankCollectionItemCustomBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RankCollectionItemCustomBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // This must stay rank_collection_item_custom. Inflating the plain layout would fail the
    // CardView cast in bind.
    View root = inflater.inflate(R.layout.rank_collection_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RankCollectionItemCustomBinding bind(@m0_2 View rootView) {
    int id;
    // A null from any lookup breaks out with id naming that view, and the code after the block
    // reports it.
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

      // This cast requires the layout root to be a CardView.
      return new RankCollectionItemCustomBinding((CardView) rootView, background, rankListContainer,
          rankTitle, rankTitleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
