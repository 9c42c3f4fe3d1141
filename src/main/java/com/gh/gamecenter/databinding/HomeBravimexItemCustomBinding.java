/*
 * Turns an inflated layout tree into one object holding typed references to its root and nineteen
 * descendant views, so callers reach each view through a field instead of repeated lookups. Both
 * inflate overloads build the tree and hand its root to bind. bind finds each child by id in a
 * fixed order and stops at the first one absent, throwing with that id's resource name. Otherwise
 * it passes every view to the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the home_bravimex_item_custom layout, whose root must be a ConstraintLayout. All
 * twenty fields are filled in one go by bind, so after construction none of them is null.
 */
public final class HomeBravimexItemCustomBinding implements ViewBinding {
  /**
   * The exact view given to bind, narrowed to ConstraintLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final View bravimexBackground;

  @NonNull
  public final ImageView bravimexScoreIcon;

  @NonNull
  public final TextView bravimexScoreNumber;

  @NonNull
  public final TextView content;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final TextView gameTags;

  @NonNull
  public final ConstraintLayout ratingBlock;

  @NonNull
  public final TextView ratingName;

  @NonNull
  public final MaterialRatingBar ratingStart;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final SimpleDraweeView userBadge;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView userName;

  /**
   * Stores each argument as given, in field order; the non-null promise rests on bind, which calls
   * this only after every lookup has returned a view.
   */
  public HomeBravimexItemCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull View bravimexBackground, @NonNull ImageView bravimexScoreIcon,
      @NonNull TextView bravimexScoreNumber, @NonNull TextView content, @NonNull GameIconView gameIcon,
      @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
      @NonNull TextView gameSubtitleTv, @NonNull TextView gameTags,
      @NonNull ConstraintLayout ratingBlock, @NonNull TextView ratingName,
      @NonNull MaterialRatingBar ratingStart, @NonNull SimpleDraweeView sdvUserBadge,
      @NonNull TextView tvPlaceholder, @NonNull SimpleDraweeView userBadge,
      @NonNull SimpleDraweeView userIcon, @NonNull RelativeLayout userIconContainer,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.all = all;
    this.bravimexBackground = bravimexBackground;
    this.bravimexScoreIcon = bravimexScoreIcon;
    this.bravimexScoreNumber = bravimexScoreNumber;
    this.content = content;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameSubtitleTv = gameSubtitleTv;
    this.gameTags = gameTags;
    this.ratingBlock = ratingBlock;
    this.ratingName = ratingName;
    this.ratingStart = ratingStart;
    this.sdvUserBadge = sdvUserBadge;
    this.tvPlaceholder = tvPlaceholder;
    this.userBadge = userBadge;
    this.userIcon = userIcon;
    this.userIconContainer = userIconContainer;
    this.userName = userName;
  }

  /**
   * Typed as ConstraintLayout rather than the View that ViewBinding declares, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root and nothing is attached, so
   * the caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static HomeBravimexItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added through
   * parent.addView; with false, parent may be null.
   */
  @NonNull
  public static HomeBravimexItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make LayoutParams from parent while still
    // returning the inflated root, which bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.home_bravimex_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched beneath rootView, not on rootView itself, so any view whose subtree
   * carries them will bind. A root that is not a ConstraintLayout fails with ClassCastException
   * only at the final cast, after all nineteen lookups pass.
   */
  @NonNull
  public static HomeBravimexItemCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this labelled block with break skips the return, so the code after it runs only when
    // a lookup came back null; the label and the later String share a name because Java keeps
    // labels in their own namespace.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.bravimex_background;
      View bravimexBackground = ViewBindings.findChildViewById(rootView, id);
      if (bravimexBackground == null) {
        break missingId;
      }

      id = R.id.bravimex_score_icon;
      ImageView bravimexScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (bravimexScoreIcon == null) {
        break missingId;
      }

      id = R.id.bravimex_score_number;
      TextView bravimexScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (bravimexScoreNumber == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      // If, for example, the tags view is absent but every earlier one exists, id is left at
      // R.id.game_tags when the break fires and the later lookups never run, so only the first
      // missing view in this order is reported.
      id = R.id.game_tags;
      TextView gameTags = ViewBindings.findChildViewById(rootView, id);
      if (gameTags == null) {
        break missingId;
      }

      id = R.id.rating_block;
      ConstraintLayout ratingBlock = ViewBindings.findChildViewById(rootView, id);
      if (ratingBlock == null) {
        break missingId;
      }

      id = R.id.rating_name;
      TextView ratingName = ViewBindings.findChildViewById(rootView, id);
      if (ratingName == null) {
        break missingId;
      }

      id = R.id.rating_start;
      MaterialRatingBar ratingStart = ViewBindings.findChildViewById(rootView, id);
      if (ratingStart == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.user_badge;
      SimpleDraweeView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_container;
      RelativeLayout userIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new HomeBravimexItemCustomBinding((ConstraintLayout) rootView, all, bravimexBackground,
          bravimexScoreIcon, bravimexScoreNumber, content, gameIcon, gameName, gameNameContainer,
          gameSubtitleTv, gameTags, ratingBlock, ratingName, ratingStart, sdvUserBadge, tvPlaceholder,
          userBadge, userIcon, userIconContainer, userName);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking a required view fails at bind time rather than later at
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
