/*
 * Gives typed, final references to the root ConstraintLayout of the item_my_reserve_game layout,
 * its LinearLayout and TextView children, and a nested RecyclerMyReserveBinding for an included
 * layout. inflate builds the tree and passes it to bind. bind resolves the ids in a fixed order,
 * binds the included view through RecyclerMyReserveBinding.bind, and only then calls the
 * constructor. The first id that cannot be found ends the search and is reported in a
 * NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyReserveGameBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final LinearLayout cardContainer;

  @NotNull
  public final LinearLayout commentsContainer;

  @NotNull
  public final TextView commentsTv;

  @NotNull
  public final LinearLayout forumContainer;

  @NotNull
  public final TextView forumTv;

  /**
   * Holds a binding object rather than a plain view, built from the view found under
   * game_item_included.
   */
  @NotNull
  public final RecyclerMyReserveBinding gameItemIncluded;

  @NotNull
  public final LinearLayout trendsContainer;

  @NotNull
  public final TextView trendsTv;

  public ItemMyReserveGameBinding(@NotNull ConstraintLayout rootView,
      @NotNull LinearLayout cardContainer, @NotNull LinearLayout commentsContainer,
      @NotNull TextView commentsTv, @NotNull LinearLayout forumContainer,
      @NotNull TextView forumTv, @NotNull RecyclerMyReserveBinding gameItemIncluded,
      @NotNull LinearLayout trendsContainer, @NotNull TextView trendsTv) {
    this.root = rootView;
    this.cardContainer = cardContainer;
    this.commentsContainer = commentsContainer;
    this.commentsTv = commentsTv;
    this.forumContainer = forumContainer;
    this.forumTv = forumTv;
    this.gameItemIncluded = gameItemIncluded;
    this.trendsContainer = trendsContainer;
    this.trendsTv = trendsTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemMyReserveGameBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemMyReserveGameBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, not parent. Attaching is
    // done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_reserve_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemMyReserveGameBinding bind(@NotNull View rootView) {
    int id;
    // id is assigned before each lookup so that any break leaves it naming the first missing view.
    // For example, a missing forum_container stops the search there, and forumTv and later ids are
    // never looked up.
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase while the fields keep camelCase names, so
      // comments_container fills commentsContainer.
      id = R.id.comments_container;
      LinearLayout commentsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.commentsTv;
      TextView commentsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.forum_container;
      LinearLayout forumContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.forumTv;
      TextView forumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forumTv == null) {
        break missingId;
      }

      id = R.id.game_item_included;
      // Found as a plain View with no cast because it is wrapped by its own binding class rather
      // than used as a widget.
      View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
      if (gameItemIncluded == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so its bind runs before
      // trends_container and trendsTv are looked up.
      RecyclerMyReserveBinding binding_gameItemIncluded = RecyclerMyReserveBinding.bind(gameItemIncluded);

      id = R.id.trends_container;
      LinearLayout trendsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trendsContainer == null) {
        break missingId;
      }

      id = R.id.trendsTv;
      TextView trendsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trendsTv == null) {
        break missingId;
      }

      return new ItemMyReserveGameBinding((ConstraintLayout) rootView, cardContainer,
          commentsContainer, commentsTv, forumContainer, forumTv, binding_gameItemIncluded,
          trendsContainer, trendsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
