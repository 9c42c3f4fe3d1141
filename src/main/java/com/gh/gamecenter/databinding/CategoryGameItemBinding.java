/*
 * Inflates the category_game_item layout and keeps typed references to nineteen views found under
 * its root, so callers reach them without repeated lookups. Either inflate method creates the view
 * tree from the layout resource and hands its root to bind. bind looks up each child id in a fixed
 * order and then passes the views, with the root cast to ConstraintLayout, to the constructor. All
 * fields are final and set once, and the binding keeps no other state. If any id is absent under
 * the root, bind throws instead of returning a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

public final class CategoryGameItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of
   * another type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final Space gameDesSpace;

  @NonNull
  public final ConstraintLayout gameDescContainer;

  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final TextView gameVellevanType;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameOrder;

  @NonNull
  public final TextView gameRating;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final GameTagContainerView labelList;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final TextView recentPlayedTag;

  @NonNull
  public final ConstraintLayout recommendContainer;

  @NonNull
  public final SimpleDraweeView recommendIv;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final CheckableImageView selectIv;

  /**
   * Stores the views exactly as given, with no lookup or null check of its own. bind is the path
   * that checks each view exists before calling this, so any other caller must supply matching
   * views itself.
   */
  public CategoryGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie,
      @NonNull TextView gameDes, @NonNull Space gameDesSpace,
      @NonNull ConstraintLayout gameDescContainer, @NonNull GameIconView gameIconView,
      @NonNull TextView gameVellevanType, @NonNull TextView gameName,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gameOrder,
      @NonNull TextView gameRating, @NonNull TextView gameSubtitleTv,
      @NonNull GameTagContainerView labelList, @NonNull TextView multiVersionDownloadTv,
      @NonNull TextView recentPlayedTag, @NonNull ConstraintLayout recommendContainer,
      @NonNull SimpleDraweeView recommendIv, @NonNull TextView recommendTv,
      @NonNull CheckableImageView selectIv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameDes = gameDes;
    this.gameDesSpace = gameDesSpace;
    this.gameDescContainer = gameDescContainer;
    this.gameIconView = gameIconView;
    this.gameVellevanType = gameVellevanType;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameOrder = gameOrder;
    this.gameRating = gameRating;
    this.gameSubtitleTv = gameSubtitleTv;
    this.labelList = labelList;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.recentPlayedTag = recentPlayedTag;
    this.recommendContainer = recommendContainer;
    this.recommendIv = recommendIv;
    this.recommendTv = recommendTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no container is known: the root then gets no layout params generated
   * by a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CategoryGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToParent false lets the parent generate layout
    // params for the root while still returning the item root itself; LayoutInflater returns the
    // parent instead when asked to attach.
    View root = inflater.inflate(R.layout.category_game_item, parent, false);
    // Attachment is done by hand here, so passing true with a null parent makes addView throw
    // NullPointerException; a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup happens after attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, such as a recycled list item, as long as all nineteen ids
   * resolve beneath it.
   */
  @NonNull
  public static CategoryGameItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, skipping the constructor call below.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names
      // whichever comes first; with both game_des and selectIv absent, the message reports
      // game_des. A view that exists but has another class fails with ClassCastException at its
      // assignment instead.
      id = R.id.download_btn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_des;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.gameDesSpace;
      Space gameDesSpace = ViewBindings.findChildViewById(rootView, id);
      if (gameDesSpace == null) {
        break missingId;
      }

      id = R.id.gameDescContainer;
      ConstraintLayout gameDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDescContainer == null) {
        break missingId;
      }

      id = R.id.gameIconView;
      GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.game_vellevan_type;
      TextView gameVellevanType = ViewBindings.findChildViewById(rootView, id);
      if (gameVellevanType == null) {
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

      id = R.id.game_order;
      TextView gameOrder = ViewBindings.findChildViewById(rootView, id);
      if (gameOrder == null) {
        break missingId;
      }

      id = R.id.game_rating;
      TextView gameRating = ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.label_list;
      GameTagContainerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.recent_played_tag;
      TextView recentPlayedTag = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedTag == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      ConstraintLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendIv;
      SimpleDraweeView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      id = R.id.recommendTv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast is the only check on
      // the root's type.
      return new CategoryGameItemBinding((ConstraintLayout) rootView, downloadBtn,
          downloadTipsLottie, gameDes, gameDesSpace, gameDescContainer, gameIconView, gameVellevanType,
          gameName, gameNameContainer, gameOrder, gameRating, gameSubtitleTv, labelList,
          multiVersionDownloadTv, recentPlayedTag, recommendContainer, recommendIv, recommendTv,
          selectIv);
    }
    // Only reached through a break, so id is the one whose lookup returned null; getResourceName
    // gives it in package:type/entry form, for example ending in id/recommendIv when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return: callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
