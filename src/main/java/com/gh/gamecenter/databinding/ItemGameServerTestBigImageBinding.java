/*
 * Gives typed access to the twenty child views of the item_game_server_test_big_image layout,
 * whose root is a CardView. Both inflate methods create the tree and call bind, which looks up
 * each child by id in a fixed order and only then builds the binding, passing the root and every
 * view into the constructor. The resulting fields are final, so a binding keeps pointing at the
 * views found when it was made; code that recycles the root can keep one binding per root instead
 * of searching again. The first id not found stops binding with a NullPointerException whose
 * message names that id.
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
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.DashLineView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.home.video.AutomaticVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameServerTestBigImageBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots bound for other items, this layout's root is a CardView, and
   * getRoot returns it with that type.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final AutomaticVideoView autoVideoView;

  @NonNull
  public final DashLineView cardDashLineView;

  /**
   * container and infoContainer are both ConstraintLayouts inside the card; the root cast in bind
   * applies only to the CardView, not to these.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView gameBrief;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final SimpleDraweeView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * A ConstraintLayout Group holds references to other views by id so their visibility can be set
   * together; the binding only stores it and does not touch the referenced views.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView leftCardDividerIv;

  @NonNull
  public final TextView multiVersionDownloadTv;

  /**
   * Stored as a plain View, so whatever view type the layout uses under this id is accepted
   * without a cast.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final ImageView rightCardDividerIv;

  @NonNull
  public final TextView statusTv;

  /**
   * The constructor stores its 21 arguments as they are and checks none of them; the non-null
   * guarantee for the fields comes from bind, which rejects a missing child before it gets here.
   */
  public ItemGameServerTestBigImageBinding(@NonNull CardView rootView, @NonNull ImageView arrowIv,
      @NonNull AutomaticVideoView autoVideoView, @NonNull DashLineView cardDashLineView,
      @NonNull ConstraintLayout container, @NonNull DownloadButton downloadBtn,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameBrief,
      @NonNull GameIconView gameIcon, @NonNull SimpleDraweeView gameImage,
      @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
      @NonNull TextView gameSubtitleTv, @NonNull ConstraintLayout infoContainer,
      @NonNull Group infoGroup, @NonNull TextView infoTv, @NonNull ImageView leftCardDividerIv,
      @NonNull TextView multiVersionDownloadTv, @NonNull View placeholder,
      @NonNull ImageView rightCardDividerIv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.autoVideoView = autoVideoView;
    this.cardDashLineView = cardDashLineView;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameBrief = gameBrief;
    this.gameIcon = gameIcon;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameSubtitleTv = gameSubtitleTv;
    this.infoContainer = infoContainer;
    this.infoGroup = infoGroup;
    this.infoTv = infoTv;
    this.leftCardDividerIv = leftCardDividerIv;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.placeholder = placeholder;
    this.rightCardDividerIv = rightCardDividerIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameServerTestBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameServerTestBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater uses parent only to create matching layout params for
    // the root; the add is done in the branch below and so needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_server_test_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameServerTestBigImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break anywhere in this block lands on the throw after it, with id still holding the lookup
    // that failed. For example, if the first twelve views are found and infoContainer is not, id
    // equals R.id.infoContainer, the message names it, and the seven lookups after it are skipped.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.autoVideoView;
      // Each lookup is cast to the type its field declares; if the layout holds another view type
      // under an id, the cast throws ClassCastException instead of the missing-view error.
      AutomaticVideoView autoVideoView =
          (AutomaticVideoView) ViewBindings.findChildViewById(rootView, id);
      if (autoVideoView == null) {
        break missingId;
      }

      id = R.id.cardDashLineView;
      DashLineView cardDashLineView = (DashLineView) ViewBindings.findChildViewById(rootView, id);
      if (cardDashLineView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout ids here are snake_case, such as download_btn, game_brief and game_name, while
      // the fields are camelCase; renaming an id in the layout requires the matching R.id
      // reference here to change too.
      id = R.id.download_btn;
      DownloadButton downloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.game_brief;
      TextView gameBrief = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameBrief == null) {
        break missingId;
      }

      id = R.id.game_icon;
      GameIconView gameIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_image;
      SimpleDraweeView gameImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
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

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      // The Group is found by id like any child view, so it must carry its own id in the layout to
      // pass this check.
      Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.leftCardDividerIv;
      ImageView leftCardDividerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftCardDividerIv == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // No cast is applied, so this lookup can only fail by returning null, never by a type
      // mismatch.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rightCardDividerIv;
      ImageView rightCardDividerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightCardDividerIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root must be a CardView here, or this
      // cast throws ClassCastException after the children were already found.
      return new ItemGameServerTestBigImageBinding((CardView) rootView, arrowIv, autoVideoView,
          cardDashLineView, container, downloadBtn, downloadTipsLottie, gameBrief, gameIcon,
          gameImage, gameName, gameNameContainer, gameSubtitleTv, infoContainer, infoGroup, infoTv,
          leftCardDividerIv, multiVersionDownloadTv, placeholder, rightCardDividerIv, statusTv);
    }
    // getResourceName turns the failed numeric id into its resource name, so the message shows a
    // name such as id/statusTv instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
