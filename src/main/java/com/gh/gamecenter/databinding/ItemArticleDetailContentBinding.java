/*
 * Binds the item_article_detail_content layout to typed fields. Both inflate overloads build the
 * view tree from that layout, attach it to a parent only when asked, and pass it to bind. bind
 * looks up each of the 21 required child views by id and gives them, with the root cast to
 * LinearLayout, to the constructor. If any id is missing, bind throws instead, so a binding
 * produced by bind has every field non-null. All fields are final and set once, and getRoot
 * returns the same LinearLayout that was inflated or passed in.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps one final reference per bound view. The fields match the ids checked in bind, so exposing
 * another view means adding a field, a constructor parameter and a lookup step together.
 */
public final class ItemArticleDetailContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object bind received as rootView, and the value getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final TextView approvalStatusTv;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final SimpleDraweeView badgeIv;

  @NonNull
  public final TextView badgeTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final LinearLayout forumContainer;

  @NonNull
  public final GameIconView forumIconView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView lastEditTimeTv;

  @NonNull
  public final TextView regionTv;

  @NonNull
  public final FrameLayout richEditorContainer;

  @NonNull
  public final TextView sectionNameTv;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userCertificatedName;

  @NonNull
  public final AvatarBorderView userIconIv;

  @NonNull
  public final TextView userNameTv;

  public ItemArticleDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNameTv, @NonNull TextView approvalStatusTv,
      @NonNull LinearLayout badgeContainer, @NonNull SimpleDraweeView badgeIv,
      @NonNull TextView badgeTv, @NonNull View divider, @NonNull TextView followBtn,
      @NonNull LinearLayout forumContainer, @NonNull GameIconView forumIconView,
      @NonNull TextView gameName, @NonNull TextView lastEditTimeTv, @NonNull TextView regionTv,
      @NonNull FrameLayout richEditorContainer, @NonNull TextView sectionNameTv,
      @NonNull RelativeLayout statusContainer, @NonNull LinearLayout tagContainer,
      @NonNull ConstraintLayout timeContainer, @NonNull TextView titleTv,
      @NonNull TextView userCertificatedName, @NonNull AvatarBorderView userIconIv,
      @NonNull TextView userNameTv) {
    this.root = rootView;
    this.activityNameTv = activityNameTv;
    this.approvalStatusTv = approvalStatusTv;
    this.badgeContainer = badgeContainer;
    this.badgeIv = badgeIv;
    this.badgeTv = badgeTv;
    this.divider = divider;
    this.followBtn = followBtn;
    this.forumContainer = forumContainer;
    this.forumIconView = forumIconView;
    this.gameName = gameName;
    this.lastEditTimeTv = lastEditTimeTv;
    this.regionTv = regionTv;
    this.richEditorContainer = richEditorContainer;
    this.sectionNameTv = sectionNameTv;
    this.statusContainer = statusContainer;
    this.tagContainer = tagContainer;
    this.timeContainer = timeContainer;
    this.titleTv = titleTv;
    this.userCertificatedName = userCertificatedName;
    this.userIconIv = userIconIv;
    this.userNameTv = userNameTv;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no ViewGroup to
   * build LayoutParams from, so the root's layout_ attributes from the XML are not applied at this
   * point.
   */
  @NonNull
  public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true needs a non-null parent, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams of parent's
    // type from the root's layout_ attributes. The decision to attach is left to the next step.
    View root = inflater.inflate(R.layout.item_article_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and reports only the first one that is absent. For example, if
   * activityNameTv, approvalStatusTv and badgeContainer are found but badgeIv is not, id still
   * holds R.id.badgeIv when the block is left, and the later lookups never run. If every child is
   * found but rootView is not a LinearLayout, the cast throws ClassCastException instead.
   */
  @NonNull
  public static ItemArticleDetailContentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id always holds the view that was
      // just found missing.
      id = R.id.activityNameTv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.approvalStatusTv;
      TextView approvalStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatusTv == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.followBtn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.forum_container;
      LinearLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.forum_icon_view;
      GameIconView forumIconView = ViewBindings.findChildViewById(rootView, id);
      if (forumIconView == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.lastEditTimeTv;
      TextView lastEditTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastEditTimeTv == null) {
        break missingId;
      }

      id = R.id.regionTv;
      TextView regionTv = ViewBindings.findChildViewById(rootView, id);
      if (regionTv == null) {
        break missingId;
      }

      id = R.id.richEditorContainer;
      FrameLayout richEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (richEditorContainer == null) {
        break missingId;
      }

      id = R.id.sectionNameTv;
      TextView sectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameTv == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ConstraintLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userCertificatedName;
      TextView userCertificatedName = ViewBindings.findChildViewById(rootView, id);
      if (userCertificatedName == null) {
        break missingId;
      }

      id = R.id.userIconIv;
      AvatarBorderView userIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast assumes the layout's top-level
      // element is a LinearLayout.
      return new ItemArticleDetailContentBinding((LinearLayout) rootView, activityNameTv,
          approvalStatusTv, badgeContainer, badgeIv, badgeTv, divider, followBtn, forumContainer,
          forumIconView, gameName, lastEditTimeTv, regionTv, richEditorContainer, sectionNameTv,
          statusContainer, tagContainer, timeContainer, titleTv, userCertificatedName, userIconIv,
          userNameTv);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the error names a
    // readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this line only through a break, so the thrown NullPointerException always
    // reports a required view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
