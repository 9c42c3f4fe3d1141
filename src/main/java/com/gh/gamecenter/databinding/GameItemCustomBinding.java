/*
 * Gives typed access to the views of the game_item_custom layout, whose root is a LinearLayout.
 * The included title section is wrapped in its own LayoutTitleCustomBinding rather than held as a
 * view. Both inflate methods end in bind, which looks up twenty-six IDs in a fixed order:
 * twenty-five become typed views and one is handed to LayoutTitleCustomBinding.bind. bind throws
 * naming the first ID it cannot find; on success the constructor stores everything in final
 * fields. Several field names differ from their IDs and constructor parameters, so a rename must
 * follow the mapping through both bind and the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameItemCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.adLabelTv and passed in as adLabelTv; only the field name drops the suffix.
   */
  @NonNull
  public final TextView adLabel;

  /**
   * Found under R.id.cl_container and passed as clContainer. It is a ConstraintLayout below the
   * LinearLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found under R.id.download_btn and passed as downloadBtn.
   */
  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView gameDes;

  /**
   * A Space, which reserves room in the layout without drawing anything. Callers reach it here
   * like any other view.
   */
  @NonNull
  public final Space gameDesSpace;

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
  public final TextView gamePlayCount;

  @NonNull
  public final TextView gameRating;

  /**
   * Found under R.id.gameSubtitleTv and passed as gameSubtitleTv.
   */
  @NonNull
  public final TextView gameSubtitle;

  @NonNull
  public final GameTagContainerView labelList;

  /**
   * Holds the binding built from the view under R.id.layout_title, not that view itself.
   */
  @NonNull
  public final LayoutTitleCustomBinding layoutTitle;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final TextView neverRemind;

  @NonNull
  public final TextView recentPlayedTag;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final SimpleDraweeView recommendIv;

  @NonNull
  public final MaterialRatingBar recommendStar;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group recommendStarInfo;

  @NonNull
  public final TextView recommendStarPref;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final CheckableImageView selectIv;

  /**
   * Four parameters are named differently from their fields: adLabelTv, clContainer, downloadBtn
   * and gameSubtitleTv. Arguments bind by position, so this order and the argument order in bind
   * must change together.
   */
  public GameItemCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView adLabelTv,
      @NonNull ConstraintLayout clContainer, @NonNull DownloadButton downloadBtn,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameDes,
      @NonNull Space gameDesSpace, @NonNull GameIconView gameIconView,
      @NonNull TextView gameVellevanType, @NonNull TextView gameName,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gameOrder,
      @NonNull TextView gamePlayCount, @NonNull TextView gameRating, @NonNull TextView gameSubtitleTv,
      @NonNull GameTagContainerView labelList, @NonNull LayoutTitleCustomBinding layoutTitle,
      @NonNull TextView multiVersionDownloadTv, @NonNull TextView neverRemind,
      @NonNull TextView recentPlayedTag, @NonNull LinearLayout recommendContainer,
      @NonNull SimpleDraweeView recommendIv, @NonNull MaterialRatingBar recommendStar,
      @NonNull Group recommendStarInfo, @NonNull TextView recommendStarPref,
      @NonNull TextView recommendTv, @NonNull CheckableImageView selectIv) {
    this.rootView = rootView;
    this.adLabel = adLabelTv;
    this.container = clContainer;
    this.downloadButton = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameDes = gameDes;
    this.gameDesSpace = gameDesSpace;
    this.gameIconView = gameIconView;
    this.gameVellevanType = gameVellevanType;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameOrder = gameOrder;
    this.gamePlayCount = gamePlayCount;
    this.gameRating = gameRating;
    this.gameSubtitle = gameSubtitleTv;
    this.labelList = labelList;
    this.layoutTitle = layoutTitle;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.neverRemind = neverRemind;
    this.recentPlayedTag = recentPlayedTag;
    this.recommendContainer = recommendContainer;
    this.recommendIv = recommendIv;
    this.recommendStar = recommendStar;
    this.recommendStarInfo = recommendStarInfo;
    this.recommendStarPref = recommendStarPref;
    this.recommendTv = recommendTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not container, which is a separate nested ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static GameItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params. Attaching follows when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemCustomBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, including the one for layout_title, so a break always
    // leaves the ID of the first view that was not found.
    missingId: {
      id = R.id.adLabelTv;
      // A view of the wrong type under this or any later ID fails its cast with
      // ClassCastException, not with the missing-ID message below.
      TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_btn;
      DownloadButton downloadButton = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_des;
      TextView gameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.gameDesSpace;
      Space gameDesSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (gameDesSpace == null) {
        break missingId;
      }

      id = R.id.gameIconView;
      GameIconView gameIconView = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.game_vellevan_type;
      TextView gameVellevanType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameVellevanType == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.game_order;
      TextView gameOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameOrder == null) {
        break missingId;
      }

      id = R.id.game_play_count;
      TextView gamePlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamePlayCount == null) {
        break missingId;
      }

      id = R.id.game_rating;
      TextView gameRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitle == null) {
        break missingId;
      }

      id = R.id.label_list;
      GameTagContainerView labelList =
          (GameTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because this section is bound by another binding class. A null
      // here breaks out with layout_title as the missing ID.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Binds the included view before the remaining lookups run. If this call throws, the
      // exception comes from it, and this method's missing-ID message is not used.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.never_remind;
      TextView neverRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (neverRemind == null) {
        break missingId;
      }

      id = R.id.recent_played_tag;
      TextView recentPlayedTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentPlayedTag == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      LinearLayout recommendContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendIv;
      SimpleDraweeView recommendIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      id = R.id.recommendStar;
      MaterialRatingBar recommendStar =
          (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (recommendStar == null) {
        break missingId;
      }

      id = R.id.recommendStarInfo;
      // Group extends View, so findChildViewById returns it by ID like any other child.
      Group recommendStarInfo = (Group) ViewBindings.findChildViewById(rootView, id);
      if (recommendStarInfo == null) {
        break missingId;
      }

      id = R.id.recommendStarPref;
      TextView recommendStarPref = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendStarPref == null) {
        break missingId;
      }

      id = R.id.recommendTv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      // Last of the twenty-six lookups. Example: a layout missing only selectIv passes the first
      // twenty-five and breaks here with id at R.id.selectIv.
      CheckableImageView selectIv = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Most arguments are
      // TextViews, so swapping two of them still compiles but stores the wrong views in those
      // fields.
      return new GameItemCustomBinding((LinearLayout) rootView, adLabel, container, downloadButton,
          downloadTipsLottie, gameDes, gameDesSpace, gameIconView, gameVellevanType, gameName,
          gameNameContainer, gameOrder, gamePlayCount, gameRating, gameSubtitle, labelList,
          binding_layoutTitle, multiVersionDownloadTv, neverRemind, recentPlayedTag,
          recommendContainer, recommendIv, recommendStar, recommendStarInfo, recommendStarPref,
          recommendTv, selectIv);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
