/*
 * Holds typed references to the root and thirty-five child views of the
 * item_article_detail_comment layout, whose root is a ConstraintLayout. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every child by id and only then calls the constructor. Each
 * field is final and set once, so an instance is a fixed handle on one inflated view tree and
 * keeps no other state.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;

/**
 * Every reference is non-null once built through bind, since bind throws before the constructor
 * runs if any child is absent.
 */
public final class ItemArticleDetailCommentBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adoptionIv;

  @NonNull
  public final TextView audit;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final ImageView authorHintIv;

  @NonNull
  public final SimpleDraweeView badgeIv;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView bottomFloorHintTv;

  @NonNull
  public final TextView collapseTv;

  @NonNull
  public final TextView commentBadge;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final RecyclerView commentPictureRv;

  @NonNull
  public final TextView commentTopTimeTv;

  /**
   * Declared as ExpandTextView, so if the contentTv id belongs to a view of another class, the
   * assignment in bind fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ExpandTextView contentTv;

  @NonNull
  public final TextView device;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstSubCommentTv;

  @NonNull
  public final TextView floorHintTv;

  @NonNull
  public final View highlightBg;

  @NonNull
  public final TextView ipRegionTv;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView moreSubCommentBtn;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final MaterialRatingBar ratingStar;

  @NonNull
  public final TextView secondSubCommentTv;

  @NonNull
  public final LinearLayout subCommentContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView topLabelIv;

  @NonNull
  public final AvatarBorderView userIconIv;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView version;

  public ItemArticleDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adoptionIv, @NonNull TextView audit, @NonNull TextView authTv,
      @NonNull ImageView authorHintIv, @NonNull SimpleDraweeView badgeIv,
      @NonNull TextView badgeTv, @NonNull ConstraintLayout bottomContainer,
      @NonNull View bottomDivider, @NonNull TextView bottomFloorHintTv,
      @NonNull TextView collapseTv, @NonNull TextView commentBadge,
      @NonNull TextView commentCountTv, @NonNull RecyclerView commentPictureRv,
      @NonNull TextView commentTopTimeTv, @NonNull ExpandTextView contentTv,
      @NonNull TextView device, @NonNull View divider, @NonNull TextView firstSubCommentTv,
      @NonNull TextView floorHintTv, @NonNull View highlightBg, @NonNull TextView ipRegionTv,
      @NonNull TextView likeCountTv, @NonNull ImageView moreIv, @NonNull TextView moreSubCommentBtn,
      @NonNull TextView originalTv, @NonNull MaterialRatingBar ratingStar,
      @NonNull TextView secondSubCommentTv, @NonNull LinearLayout subCommentContainer,
      @NonNull TextView time, @NonNull TextView timeTv, @NonNull ImageView topLabelIv,
      @NonNull AvatarBorderView userIconIv, @NonNull ConstraintLayout userInfoContainer,
      @NonNull TextView userNameTv, @NonNull TextView version) {
    this.rootView = rootView;
    this.adoptionIv = adoptionIv;
    this.audit = audit;
    this.authTv = authTv;
    this.authorHintIv = authorHintIv;
    this.badgeIv = badgeIv;
    this.badgeTv = badgeTv;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.bottomFloorHintTv = bottomFloorHintTv;
    this.collapseTv = collapseTv;
    this.commentBadge = commentBadge;
    this.commentCountTv = commentCountTv;
    this.commentPictureRv = commentPictureRv;
    this.commentTopTimeTv = commentTopTimeTv;
    this.contentTv = contentTv;
    this.device = device;
    this.divider = divider;
    this.firstSubCommentTv = firstSubCommentTv;
    this.floorHintTv = floorHintTv;
    this.highlightBg = highlightBg;
    this.ipRegionTv = ipRegionTv;
    this.likeCountTv = likeCountTv;
    this.moreIv = moreIv;
    this.moreSubCommentBtn = moreSubCommentBtn;
    this.originalTv = originalTv;
    this.ratingStar = ratingStar;
    this.secondSubCommentTv = secondSubCommentTv;
    this.subCommentContainer = subCommentContainer;
    this.time = time;
    this.timeTv = timeTv;
    this.topLabelIv = topLabelIv;
    this.userIconIv = userIconIv;
    this.userInfoContainer = userInfoContainer;
    this.userNameTv = userNameTv;
    this.version = version;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view a caller attaches to a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root XML element are not turned into
   * LayoutParams and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
    // for the parent's type without attaching it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_article_detail_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works for any view whose tree matches this layout, not only one inflated by this class; the
   * root must be a ConstraintLayout or the final cast throws a ClassCastException.
   */
  @NonNull
  public static ItemArticleDetailCommentBinding bind(@NonNull View rootView) {
    // The first required child that is not found ends the lookup and its id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id being searched for; reaching the return means all thirty-five views were
    // found.
    missingId: {
      // Lookups search the root's descendants, in the same order as the constructor arguments; for
      // example, if adoptionIv is found but audit is not, the break at the audit check leaves id
      // equal to R.id.audit, and no later view is looked up.
      id = R.id.adoptionIv;
      ImageView adoptionIv = ViewBindings.findChildViewById(rootView, id);
      if (adoptionIv == null) {
        break missingId;
      }

      id = R.id.audit;
      TextView audit = ViewBindings.findChildViewById(rootView, id);
      if (audit == null) {
        break missingId;
      }

      id = R.id.authTv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.authorHintIv;
      ImageView authorHintIv = ViewBindings.findChildViewById(rootView, id);
      if (authorHintIv == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      SimpleDraweeView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.badgeTv;
      TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomFloorHintTv;
      TextView bottomFloorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloorHintTv == null) {
        break missingId;
      }

      id = R.id.collapseTv;
      TextView collapseTv = ViewBindings.findChildViewById(rootView, id);
      if (collapseTv == null) {
        break missingId;
      }

      id = R.id.commentBadge;
      TextView commentBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentBadge == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.commentPictureRv;
      RecyclerView commentPictureRv = ViewBindings.findChildViewById(rootView, id);
      if (commentPictureRv == null) {
        break missingId;
      }

      id = R.id.commentTopTimeTv;
      TextView commentTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTopTimeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      ExpandTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstSubCommentTv;
      TextView firstSubCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (firstSubCommentTv == null) {
        break missingId;
      }

      id = R.id.floorHintTv;
      TextView floorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (floorHintTv == null) {
        break missingId;
      }

      id = R.id.highlightBg;
      View highlightBg = ViewBindings.findChildViewById(rootView, id);
      if (highlightBg == null) {
        break missingId;
      }

      id = R.id.ipRegionTv;
      TextView ipRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (ipRegionTv == null) {
        break missingId;
      }

      id = R.id.likeCountTv;
      TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.moreSubCommentBtn;
      TextView moreSubCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreSubCommentBtn == null) {
        break missingId;
      }

      id = R.id.originalTv;
      TextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.ratingStar;
      MaterialRatingBar ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.secondSubCommentTv;
      TextView secondSubCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (secondSubCommentTv == null) {
        break missingId;
      }

      id = R.id.subCommentContainer;
      LinearLayout subCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subCommentContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topLabelIv;
      ImageView topLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (topLabelIv == null) {
        break missingId;
      }

      id = R.id.userIconIv;
      AvatarBorderView userIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root's class is not checked until this cast, so a root of another type passes every
      // lookup and only fails here.
      return new ItemArticleDetailCommentBinding((ConstraintLayout) rootView, adoptionIv, audit,
          authTv, authorHintIv, badgeIv, badgeTv, bottomContainer, bottomDivider, bottomFloorHintTv,
          collapseTv, commentBadge, commentCountTv, commentPictureRv, commentTopTimeTv, contentTv,
          device, divider, firstSubCommentTv, floorHintTv, highlightBg, ipRegionTv, likeCountTv,
          moreIv, moreSubCommentBtn, originalTv, ratingStar, secondSubCommentTv, subCommentContainer,
          time, timeTv, topLabelIv, userIconIv, userInfoContainer, userNameTv, version);
    }
    // Turns the numeric id into its full resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so no caller is forced to handle it; the message ends with the
    // name from the line above, for example one ending in id/audit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
