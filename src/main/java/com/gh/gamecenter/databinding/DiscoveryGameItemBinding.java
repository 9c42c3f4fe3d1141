/*
 * Binds the discovery_game_item layout, a ConstraintLayout item. It holds game icon and text
 * views, a download button with a Lottie tips animation, an ad label, a recommendation block with
 * image and text, a recent-played tag and a checkable select icon. inflate builds the tree, and
 * bind resolves all twenty children in a fixed order. bind returns a binding of final fields or
 * throws with the resource name of the first id not found. Every view is required, so any layout
 * inflated for this class must contain all twenty ids.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoveryGameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final LottieAnimationView downloadTipsAnimation;

  @NonNull
  public final TextView gameDescription;

  /**
   * gameDescContainer and recommendContainer are ConstraintLayouts inside the root and are bound
   * like the leaf views. Views inside them that have no field here need their own lookups.
   */
  @NonNull
  public final ConstraintLayout gameDescContainer;

  @NonNull
  public final Space gameDescSpace;

  @NonNull
  public final GameIconView gameIcon;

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
  public final TextView gameSubtitle;

  @NonNull
  public final TextView multiVersionDownload;

  @NonNull
  public final TextView recentPlayedTag;

  @NonNull
  public final ConstraintLayout recommendContainer;

  @NonNull
  public final SimpleDraweeView recommendImage;

  @NonNull
  public final TextView recommendReason;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final CheckableImageView selectIcon;

  /**
   * Argument order matches bind's lookup order, not the field order; for example, gameDesSpace
   * comes before gameDescContainer here, while the fields declare the container first. Eleven
   * parameters are TextView, so a swapped pair still compiles; keep this list, the assignments and
   * the call in bind aligned.
   */
  public DiscoveryGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adLabelTv, @NonNull DownloadButton downloadBtn,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameDes,
      @NonNull Space gameDesSpace, @NonNull ConstraintLayout gameDescContainer,
      @NonNull GameIconView gameIconView, @NonNull TextView gameVellevanType,
      @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
      @NonNull TextView gameOrder, @NonNull TextView gameRating, @NonNull TextView gameSubtitleTv,
      @NonNull TextView multiVersionDownloadTv, @NonNull TextView recentPlayedTag,
      @NonNull ConstraintLayout recommendContainer, @NonNull SimpleDraweeView recommendIv,
      @NonNull TextView recommendReasonTv, @NonNull TextView recommendTv,
      @NonNull CheckableImageView selectIv) {
    this.rootView = rootView;
    // Several fields are renamed from their ids, e.g. download_btn to downloadButton and
    // downloadTipsLottie to downloadTipsAnimation, so searching for a field name will not find the
    // id.
    this.adLabel = adLabelTv;
    this.downloadButton = downloadBtn;
    this.downloadTipsAnimation = downloadTipsLottie;
    this.gameDescription = gameDes;
    this.gameDescContainer = gameDescContainer;
    this.gameDescSpace = gameDesSpace;
    this.gameIcon = gameIconView;
    this.gameVellevanType = gameVellevanType;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameOrder = gameOrder;
    this.gameRating = gameRating;
    this.gameSubtitle = gameSubtitleTv;
    this.multiVersionDownload = multiVersionDownloadTv;
    this.recentPlayedTag = recentPlayedTag;
    this.recommendContainer = recommendContainer;
    this.recommendImage = recommendIv;
    this.recommendReason = recommendReasonTv;
    this.recommendText = recommendTv;
    this.selectIcon = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes resolve against it without attaching,
    // so bind receives the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.discovery_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DiscoveryGameItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if both adLabelTv and selectIv are missing, only
      // adLabelTv appears in the message.
      id = R.id.adLabelTv;
      TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (adLabelTv == null) {
        break missingId;
      }

      // Ids mix snake_case (download_btn, game_des) and camelCase (downloadTipsLottie,
      // gameDesSpace), so each R.id reference must match the layout's spelling exactly.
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

      // The generic result of findChildViewById is cast on assignment. A view of another class
      // carrying this id fails with ClassCastException rather than the missing-view error.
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

      id = R.id.recommendReasonTv;
      TextView recommendReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonTv == null) {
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

      // Reached only after all twenty lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DiscoveryGameItemBinding((ConstraintLayout) rootView, adLabelTv, downloadBtn,
          downloadTipsLottie, gameDes, gameDesSpace, gameDescContainer, gameIconView, gameVellevanType,
          gameName, gameNameContainer, gameOrder, gameRating, gameSubtitleTv, multiVersionDownloadTv,
          recentPlayedTag, recommendContainer, recommendIv, recommendReasonTv, recommendTv,
          selectIv);
    }
    // getResourceName returns package:type/entry, so a missing recommendIv gives a message ending
    // in id/recommendIv. Because of the throw, bind never returns a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
