/*
 * Wraps the same four child ids that RankCollectionItemBinding uses, but inflates
 * rank_collection_item_custom, whose root is a CardView. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and either returns a binding with all four views or
 * throws a NullPointerException naming the first one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankCollectionItemCustomBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as CardView; getRoot returns this same object.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final LinearLayout rankListContainer;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView rankTitleIndicator;

  /**
   * Assigns the arguments as given with no null checks of its own.
   */
  public RankCollectionItemCustomBinding(@NonNull CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCollectionItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCollectionItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root rather than the parent.
    View root = inflater.inflate(R.layout.rank_collection_item_custom, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCollectionItemCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of four lookups; a null result jumps to the throw with this id still held in id.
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

      // The root is cast to CardView only after every child is found, so binding a root of another
      // type fails here with ClassCastException.
      return new RankCollectionItemCustomBinding((CardView) rootView, background, rankListContainer,
          rankTitle, rankTitleIndicator);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
