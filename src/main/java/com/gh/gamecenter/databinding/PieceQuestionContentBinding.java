/*
 * Holds typed references to the views of the piece_question_content layout: a LinearLayout root
 * and ten children found by id. The children are three SimpleDraweeView images, three TextViews,
 * an ExpandAndCloseTextView, an ImageView, a plain View and a nested LinearLayout. Both inflate
 * overloads build the view tree and then hand its root to bind. Code that already holds an
 * inflated root can call bind directly. bind looks up each child, stores it in a final field
 * through the constructor, and throws if any child is absent, so an instance never holds a missing
 * view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.view.ExpandAndCloseTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field names do not always match the layout ids: itemDes is bound to questionsdetail_item_des and
 * itemPicLl to questionsdetail_item_picll. Search the layout by the id used in bind, not by the
 * field name.
 */
public final class PieceQuestionContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView itemPic3Desc;

  @NonNull
  public final View itemPic3Mask;

  @NonNull
  public final ExpandAndCloseTextView itemDes;

  @NonNull
  public final SimpleDraweeView itemPic1;

  @NonNull
  public final SimpleDraweeView itemPic2;

  @NonNull
  public final SimpleDraweeView itemPic3;

  @NonNull
  public final LinearLayout itemPicLl;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final TextView videoStatus;

  /**
   * Stores the references exactly as given and checks none of them; bind is the path that makes
   * sure each one was found first.
   */
  public PieceQuestionContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questiondetailItemPic3Desc, @NonNull View questiondetailItemPic3Mask,
      @NonNull ExpandAndCloseTextView questionsdetailItemDes,
      @NonNull SimpleDraweeView questionsdetailItemPic1,
      @NonNull SimpleDraweeView questionsdetailItemPic2,
      @NonNull SimpleDraweeView questionsdetailItemPic3,
      @NonNull LinearLayout questionsdetailItemPicll, @NonNull TextView videoDuration,
      @NonNull ImageView videoPlay, @NonNull TextView videoStatus) {
    this.root = rootView;
    this.itemPic3Desc = questiondetailItemPic3Desc;
    this.itemPic3Mask = questiondetailItemPic3Mask;
    this.itemDes = questionsdetailItemDes;
    this.itemPic1 = questionsdetailItemPic1;
    this.itemPic2 = questionsdetailItemPic2;
    this.itemPic3 = questionsdetailItemPic3;
    this.itemPicLl = questionsdetailItemPicll;
    this.videoDuration = videoDuration;
    this.videoPlay = videoPlay;
    this.videoStatus = videoStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PieceQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no matching LayoutParams; use
    // the three-argument form when the view's container is known.
    return PieceQuestionContentBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static PieceQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than the parent.
    // The parent still supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.piece_question_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return PieceQuestionContentBinding.bind(root);
  }

  @NonNull
  public static PieceQuestionContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    // Lookups run in constructor order. If several ids are missing, only the first in this order
    // reaches the exception: with pic2 and video_play both absent, the message names
    // questionsdetail_item_pic2.
    missingId: {
      id = R.id.questiondetail_item_pic3_desc;
      TextView questiondetailItemPic3Desc = ViewBindings.findChildViewById(rootView, id);
      if (questiondetailItemPic3Desc == null) {
        break missingId;
      }

      id = R.id.questiondetail_item_pic3_mask;
      View questiondetailItemPic3Mask = ViewBindings.findChildViewById(rootView, id);
      if (questiondetailItemPic3Mask == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_des;
      ExpandAndCloseTextView questionsdetailItemDes = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemDes == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic1;
      SimpleDraweeView questionsdetailItemPic1 = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemPic1 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic2;
      SimpleDraweeView questionsdetailItemPic2 = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemPic2 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_pic3;
      SimpleDraweeView questionsdetailItemPic3 = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemPic3 == null) {
        break missingId;
      }

      id = R.id.questionsdetail_item_picll;
      LinearLayout questionsdetailItemPicll = ViewBindings.findChildViewById(rootView, id);
      if (questionsdetailItemPicll == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_status;
      TextView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new PieceQuestionContentBinding((LinearLayout) rootView, questiondetailItemPic3Desc,
          questiondetailItemPic3Mask, questionsdetailItemDes, questionsdetailItemPic1,
          questionsdetailItemPic2, questionsdetailItemPic3, questionsdetailItemPicll, videoDuration,
          videoPlay, videoStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing video_status gives a message that ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means that later code can use every field without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
