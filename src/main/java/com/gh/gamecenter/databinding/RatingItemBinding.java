/*
 * Collects direct references to all twenty-six child views of the rating_item layout, plus its
 * LinearLayout root, so callers can reach them without repeated id lookups. Control enters through
 * either inflate method or through bind on an existing view. The inflate methods inflate without
 * attaching, add the root to the parent only when asked, and then call bind. bind looks up each id
 * in a fixed order, stops at the first absent view, and throws a NullPointerException that names
 * it. The two included comment layouts are wrapped in their own RatingCommentItemBinding, and the
 * holder is built only when every lookup has succeeded.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * When an instance comes from bind or inflate, each field refers to a view found beneath the root.
 * All fields are final, so the references cannot be swapped after construction.
 */
public final class RatingItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonContainer;

  @NonNull
  public final RelativeLayout allComment;

  @NonNull
  public final TextView allCommentBar;

  @NonNull
  public final TextView filter;

  /**
   * This is a nested binding rather than a raw view. It is created by
   * RatingCommentItemBinding.bind on the included layout's root, and the included layout's own
   * children are reached through it.
   */
  @NonNull
  public final RatingCommentItemBinding includeMyComment;

  /**
   * This is the second nested binding of the same type, built from the include_service_comment
   * view in the same way as includeMyComment.
   */
  @NonNull
  public final RatingCommentItemBinding includeServiceComment;

  @NonNull
  public final LinearLayout myCommentContainer;

  @NonNull
  public final TextView myCommentTitle;

  @NonNull
  public final TextView notEnoughCommentTips;

  @NonNull
  public final LinearLayout ratingBravimexBtn;

  @NonNull
  public final LinearLayout ratingEditBtn;

  /**
   * The five score bars are looked up one by one in the order five, four, one, three, two. That
   * order decides which id is reported when several bars are absent at once.
   */
  @NonNull
  public final ProgressBar ratingScoreFive;

  @NonNull
  public final ProgressBar ratingScoreFour;

  @NonNull
  public final ProgressBar ratingScoreOne;

  @NonNull
  public final ProgressBar ratingScoreThree;

  @NonNull
  public final ProgressBar ratingScoreTwo;

  @NonNull
  public final LinearLayout scoreProgressContainer;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final LinearLayout serviceCommentContainer;

  @NonNull
  public final TextView serviceCommentTitle;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ConstraintLayout stopServerContainer;

  @NonNull
  public final ImageView stopServerIv;

  @NonNull
  public final TextView stopServerTitleTv;

  @NonNull
  public final ImageView stopServerTopIcon;

  @NonNull
  public final TextView stopServerTv;

  /**
   * Only stores the references and does no lookup or null check of its own. The non-null guarantee
   * comes from bind, not from this constructor.
   */
  public RatingItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonContainer, @NonNull RelativeLayout allComment,
      @NonNull TextView allCommentBar, @NonNull TextView filter,
      @NonNull RatingCommentItemBinding includeMyComment,
      @NonNull RatingCommentItemBinding includeServiceComment,
      @NonNull LinearLayout myCommentContainer, @NonNull TextView myCommentTitle,
      @NonNull TextView notEnoughCommentTips, @NonNull LinearLayout ratingBravimexBtn,
      @NonNull LinearLayout ratingEditBtn, @NonNull ProgressBar ratingScoreFive,
      @NonNull ProgressBar ratingScoreFour, @NonNull ProgressBar ratingScoreOne,
      @NonNull ProgressBar ratingScoreThree, @NonNull ProgressBar ratingScoreTwo,
      @NonNull LinearLayout scoreProgressContainer, @NonNull TextView scoreTv,
      @NonNull LinearLayout serviceCommentContainer, @NonNull TextView serviceCommentTitle,
      @NonNull TextView sort, @NonNull ConstraintLayout stopServerContainer,
      @NonNull ImageView stopServerIv, @NonNull TextView stopServerTitleTv,
      @NonNull ImageView stopServerTopIcon, @NonNull TextView stopServerTv) {
    this.rootView = rootView;
    this.actionButtonContainer = actionButtonContainer;
    this.allComment = allComment;
    this.allCommentBar = allCommentBar;
    this.filter = filter;
    this.includeMyComment = includeMyComment;
    this.includeServiceComment = includeServiceComment;
    this.myCommentContainer = myCommentContainer;
    this.myCommentTitle = myCommentTitle;
    this.notEnoughCommentTips = notEnoughCommentTips;
    this.ratingBravimexBtn = ratingBravimexBtn;
    this.ratingEditBtn = ratingEditBtn;
    this.ratingScoreFive = ratingScoreFive;
    this.ratingScoreFour = ratingScoreFour;
    this.ratingScoreOne = ratingScoreOne;
    this.ratingScoreThree = ratingScoreThree;
    this.ratingScoreTwo = ratingScoreTwo;
    this.scoreProgressContainer = scoreProgressContainer;
    this.scoreTv = scoreTv;
    this.serviceCommentContainer = serviceCommentContainer;
    this.serviceCommentTitle = serviceCommentTitle;
    this.sort = sort;
    this.stopServerContainer = stopServerContainer;
    this.stopServerIv = stopServerIv;
    this.stopServerTitleTv = stopServerTitleTv;
    this.stopServerTopIcon = stopServerTopIcon;
    this.stopServerTv = stopServerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root, not the parent. A non-null
    // parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.rating_item, parent, false);
    // Attaching is done by hand after inflation. Passing true for attachToParent requires a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break always leaves id on the view that was
    // not found. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.actionButtonContainer;
      // findChildViewById looks the id up beneath the root, and the result is assigned to the
      // declared type. A view of another class under that id fails with ClassCastException rather
      // than returning null.
      LinearLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.all_comment;
      RelativeLayout allComment = ViewBindings.findChildViewById(rootView, id);
      if (allComment == null) {
        break missingId;
      }

      id = R.id.all_comment_bar;
      TextView allCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (allCommentBar == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.include_my_comment;
      // Fetched as a plain View because only the include's root is needed here. The nested binding
      // created below resolves the children inside it.
      View includeMyComment = ViewBindings.findChildViewById(rootView, id);
      if (includeMyComment == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised while binding the include
      // surfaces before later ids here are checked.
      RatingCommentItemBinding binding_includeMyComment = RatingCommentItemBinding.bind(includeMyComment);

      id = R.id.include_service_comment;
      View includeServiceComment = ViewBindings.findChildViewById(rootView, id);
      if (includeServiceComment == null) {
        break missingId;
      }
      // Built right after its own null check, so a missing include_service_comment is reported
      // before myCommentContainer and later ids are examined.
      RatingCommentItemBinding binding_includeServiceComment = RatingCommentItemBinding.bind(includeServiceComment);

      id = R.id.myCommentContainer;
      LinearLayout myCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCommentContainer == null) {
        break missingId;
      }

      id = R.id.my_comment_title;
      TextView myCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCommentTitle == null) {
        break missingId;
      }

      id = R.id.notEnoughCommentTips;
      TextView notEnoughCommentTips = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughCommentTips == null) {
        break missingId;
      }

      id = R.id.rating_bravimex_btn;
      LinearLayout ratingBravimexBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBravimexBtn == null) {
        break missingId;
      }

      id = R.id.rating_edit_btn;
      LinearLayout ratingEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingEditBtn == null) {
        break missingId;
      }

      id = R.id.rating_score_five;
      ProgressBar ratingScoreFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreFive == null) {
        break missingId;
      }

      id = R.id.rating_score_four;
      ProgressBar ratingScoreFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreFour == null) {
        break missingId;
      }

      id = R.id.rating_score_one;
      ProgressBar ratingScoreOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreOne == null) {
        break missingId;
      }

      id = R.id.rating_score_three;
      ProgressBar ratingScoreThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreThree == null) {
        break missingId;
      }

      id = R.id.rating_score_two;
      ProgressBar ratingScoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreTwo == null) {
        break missingId;
      }

      id = R.id.scoreProgressContainer;
      LinearLayout scoreProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressContainer == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.serviceCommentContainer;
      LinearLayout serviceCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceCommentContainer == null) {
        break missingId;
      }

      id = R.id.service_comment_title;
      TextView serviceCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceCommentTitle == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.stopServerContainer;
      ConstraintLayout stopServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopServerContainer == null) {
        break missingId;
      }

      id = R.id.stopServerIv;
      ImageView stopServerIv = ViewBindings.findChildViewById(rootView, id);
      if (stopServerIv == null) {
        break missingId;
      }

      id = R.id.stopServerTitleTv;
      TextView stopServerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stopServerTitleTv == null) {
        break missingId;
      }

      id = R.id.stopServerTopIcon;
      ImageView stopServerTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopServerTopIcon == null) {
        break missingId;
      }

      id = R.id.stopServerTv;
      TextView stopServerTv = ViewBindings.findChildViewById(rootView, id);
      if (stopServerTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A missing child is
      // therefore reported in preference to a wrong root type.
      return new RatingItemBinding((LinearLayout) rootView, actionButtonContainer, allComment,
          allCommentBar, filter, binding_includeMyComment, binding_includeServiceComment,
          myCommentContainer, myCommentTitle, notEnoughCommentTips, ratingBravimexBtn, ratingEditBtn,
          ratingScoreFive, ratingScoreFour, ratingScoreOne, ratingScoreThree, ratingScoreTwo,
          scoreProgressContainer, scoreTv, serviceCommentContainer, serviceCommentTitle, sort,
          stopServerContainer, stopServerIv, stopServerTitleTv, stopServerTopIcon, stopServerTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
