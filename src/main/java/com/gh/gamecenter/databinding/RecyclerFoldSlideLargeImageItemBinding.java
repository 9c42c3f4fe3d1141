/*
 * Binds the views of the recycler_fold_slide_large_image_item layout, whose root is a CardView, to
 * typed final fields so callers can reach them without repeated lookups. Either inflate overload
 * creates the layout and hands its root to bind. bind looks up twenty-one child views by id in a
 * fixed order and builds the binding only if every lookup finds a view. The first id that comes
 * back empty stops the lookup and becomes a NullPointerException naming that resource. An instance
 * holds these references and nothing else, and it must be created through inflate, bind or the
 * constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFoldSlideLargeImageItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DownloadButton btnDownload;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Not a looked-up child: bind fills it by casting the root view, so it refers to the same
   * CardView object as rootView.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final LinearLayout gStar;

  @NonNull
  public final TextView gamePlayCount;

  @NonNull
  public final GameIconView ivIcon;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final GameTagContainerView llLabel;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceImage;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBackground;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vGradient;

  /**
   * Stores each argument as given without checking it; only bind tests the children for null
   * first, so a direct caller must honour the non-null annotations itself.
   */
  public RecyclerFoldSlideLargeImageItemBinding(@NonNull CardView rootView,
      @NonNull DownloadButton btnDownload, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout content, @NonNull CardView cvContainer,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull LinearLayout gStar,
      @NonNull TextView gamePlayCount, @NonNull GameIconView ivIcon, @NonNull ImageView ivStar,
      @NonNull GameTagContainerView llLabel, @NonNull LinearLayout llTitle,
      @NonNull TextView multiVersionDownloadTv, @NonNull SimpleDraweeView poster,
      @NonNull Space spaceBottom, @NonNull Space spaceImage, @NonNull TextView tvBubble,
      @NonNull TextView tvStar, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vBottomBackground, @NonNull View vCover, @NonNull View vGradient) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clContainer = clContainer;
    this.content = content;
    this.cvContainer = cvContainer;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gStar = gStar;
    this.gamePlayCount = gamePlayCount;
    this.ivIcon = ivIcon;
    this.ivStar = ivStar;
    this.llLabel = llLabel;
    this.llTitle = llTitle;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.poster = poster;
    this.spaceBottom = spaceBottom;
    this.spaceImage = spaceImage;
    this.tvBubble = tvBubble;
    this.tvStar = tvStar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBottomBackground = vBottomBackground;
    this.vCover = vCover;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFoldSlideLargeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFoldSlideLargeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params. With true, inflate would return the parent and bind would search the wrong view. The
    // explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.recycler_fold_slide_large_image_item, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers that ask to
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFoldSlideLargeImageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that failed. The
    // order of these blocks decides which id is reported when several views are missing.
    missingId: {
      id = R.id.btn_download;
      // findChildViewById searches the root's descendants, skips the root itself and returns null
      // when the id is absent. The cast throws ClassCastException if the view with that id has
      // another type.
      DownloadButton btnDownload = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because the searches above skip the root. A
      // root that is not a CardView throws ClassCastException at this line.
      CardView cvContainer = (CardView) rootView;

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.g_star;
      LinearLayout gStar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gStar == null) {
        break missingId;
      }

      id = R.id.game_play_count;
      TextView gamePlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamePlayCount == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ll_label;
      GameTagContainerView llLabel = (GameTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.poster;
      SimpleDraweeView poster = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_image;
      Space spaceImage = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_background;
      // A plain View needs no cast, so a view of any class under this id is accepted; only a null
      // result fails.
      View vBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBackground == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root is cast again for the
      // rootView field, so rootView and cvContainer end up as one object.
      return new RecyclerFoldSlideLargeImageItemBinding((CardView) rootView, btnDownload, clContainer,
          content, cvContainer, downloadTipsLottie, gStar, gamePlayCount, ivIcon, ivStar, llLabel,
          llTitle, multiVersionDownloadTv, poster, spaceBottom, spaceImage, tvBubble, tvStar,
          tvSubTitle, tvTitle, vBottomBackground, vCover, vGradient);
    }
    // getResourceName returns the package:type/entry form, so a missing btn_download is reported
    // with a name ending in id/btn_download instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so nothing forces callers to catch it. Its
    // message carries the resolved name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
