/*
 * Wraps an inflated game_item layout, holding a typed reference to its ConstraintLayout root and
 * to each of its twenty-three required child views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up every child by resource id in a fixed order and stops at
 * the first one that is missing, throwing a NullPointerException that names it. All fields are
 * final, so the references are fixed once the binding is built, and getRoot hands the root back to
 * whatever displays it.
 */
package com.gh.gamecenter.feature.databinding;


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
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class GameItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CheckableImageView selectIv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView gameName;

  /**
   * A ConstraintLayout Group, bound like the other children; changing its visibility affects the
   * views it references rather than a single widget.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final TextView gameRating;

  @NonNull
  public final TextView gamePlayCount;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final GameTagContainerView labelList;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView gameVellevanType;

  @NonNull
  public final TextView twelfthText;

  /**
   * Stores each view as given, without checks. The parameter order differs from the field order
   * and matches the lookup order in bind, so a direct caller must follow this signature rather
   * than the field list. Many parameters are TextViews, so two swapped arguments still compile.
   */
  public GameItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView animationView,
      @NonNull TextView gameDes, @NonNull Space spacer, @NonNull GameIconView iconView,
      @NonNull TextView gameVellevanType, @NonNull TextView gameName, @NonNull LinearLayout tagLayout,
      @NonNull TextView fifthText, @NonNull TextView gamePlayCount, @NonNull TextView gameRating,
      @NonNull TextView gameSubtitleTv, @NonNull GameTagContainerView labelList,
      @NonNull TextView ninthText, @NonNull TextView tenthText,
      @NonNull LinearLayout ratingLayout, @NonNull SimpleDraweeView imageView,
      @NonNull MaterialRatingBar ratingBar, @NonNull Group group, @NonNull TextView eleventhText,
      @NonNull TextView twelfthText, @NonNull CheckableImageView selectIv) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.downloadBtn = downloadBtn;
    this.animationView = animationView;
    this.gameDes = gameDes;
    this.spacer = spacer;
    this.iconView = iconView;
    this.gameVellevanType = gameVellevanType;
    this.gameName = gameName;
    this.tagLayout = tagLayout;
    this.fifthText = fifthText;
    this.gamePlayCount = gamePlayCount;
    this.gameRating = gameRating;
    this.gameSubtitleTv = gameSubtitleTv;
    this.labelList = labelList;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.ratingLayout = ratingLayout;
    this.imageView = imageView;
    this.ratingBar = ratingBar;
    this.group = group;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.selectIv = selectIv;
  }

  /**
   * Returns the same root that was passed in, so generic ViewBinding code can add or display the
   * layout without knowing its type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from a root already inflated from game_item. Each child is searched for among
   * the root's descendants with ViewBindings.findChildViewById, which returns null when the root
   * is not a ViewGroup or holds no view with that id. If all twenty-three are found, the root is
   * cast; otherwise the first absent id in lookup order is reported. For example, a layout lacking
   * both spacer and gameName fails on spacer, because spacer is looked up before gameName and the
   * search stops there.
   */
  @NonNull
  public static GameItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, so the code after it runs only on
    // failure, with id still holding the id that was not found; the success path returns from
    // inside.
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.gameDes;
      TextView gameDes = ViewBindings.findChildViewById(rootView, id);
      if (gameDes == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.iconView;
      GameIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.gameVellevanType;
      TextView gameVellevanType = ViewBindings.findChildViewById(rootView, id);
      if (gameVellevanType == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.gamePlayCount;
      TextView gamePlayCount = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayCount == null) {
        break missingId;
      }

      id = R.id.gameRating;
      TextView gameRating = ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.labelList;
      GameTagContainerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.ninthText;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenthText;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.eleventhText;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.twelfthText;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = R.id.selectIv;
      CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is any other type, so the root passed to
      // bind must be a ConstraintLayout.
      return new GameItemBinding((ConstraintLayout) rootView, firstText, downloadBtn,
          animationView, gameDes, spacer, iconView, gameVellevanType, gameName, tagLayout,
          fifthText, gamePlayCount, gameRating, gameSubtitleTv, labelList, ninthText, tenthText,
          ratingLayout, imageView, ratingBar, group, eleventhText, twelfthText, selectIv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its LayoutParams are generated for the
    // root while attaching is left to the step below. This keeps the returned view the layout root
    // itself, which is what bind needs.
    View root = inflater.inflate(R.layout.game_item, parent, false);
    // When attachToParent is true, parent must be non-null; when it is false, adding the root is
    // left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child makes this throw even though the root may
    // already be in the parent.
    return bind(root);
  }
}
