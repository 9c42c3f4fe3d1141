/*
 * Holds typed references to the views of the item_video_desc_top layout, including a Fresco
 * SimpleDraweeView, a project AvatarBorderView and a nested ConstraintLayout separate from the
 * root. inflate builds the layout under an optional parent and delegates to bind, which looks up
 * each of the twenty-one required children by id and stops at the first absent one. Only when
 * every lookup succeeds does bind call the constructor, which stores the views in final fields.
 * getRoot then returns the same root object that bind received, cast to ConstraintLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets shared helpers reach the root view through getRoot alone.
 */
public final class ItemVideoDescTopBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind's cast means only a ConstraintLayout root is accepted.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final SimpleDraweeView badgeIv;

  @NonNull
  public final LinearLayout collectContainer;

  @NonNull
  public final TextView collectCountTv;

  @NonNull
  public final ImageView collectIv;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under this id, a Button among them,
   * and callers see only the TextView API.
   */
  @NonNull
  public final TextView concernBtn;

  /**
   * An inner ConstraintLayout distinct from rootView; both share a type, so passing one in place
   * of the other would compile without complaint.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView expandMoreIv;

  @NonNull
  public final TextView fansAndTimeTv;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView sectionNameTv;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AvatarBorderView userAvatar;

  @NonNull
  public final TextView userNameTv;

  public ItemVideoDescTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityNameTv, @NonNull SimpleDraweeView badgeIv,
      @NonNull LinearLayout collectContainer, @NonNull TextView collectCountTv,
      @NonNull ImageView collectIv, @NonNull TextView concernBtn,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView desTv,
      @NonNull ImageView expandMoreIv, @NonNull TextView fansAndTimeTv,
      @NonNull LinearLayout likeContainer, @NonNull TextView likeCountTv,
      @NonNull ImageView likeIv, @NonNull LinearLayout sectionContainer,
      @NonNull TextView sectionNameTv, @NonNull LinearLayout shareContainer,
      @NonNull ImageView shareIv, @NonNull TextView shareTv, @NonNull TextView titleTv,
      @NonNull AvatarBorderView userAvatar, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.activityNameTv = activityNameTv;
    this.badgeIv = badgeIv;
    this.collectContainer = collectContainer;
    this.collectCountTv = collectCountTv;
    this.collectIv = collectIv;
    this.concernBtn = concernBtn;
    this.contentContainer = contentContainer;
    this.desTv = desTv;
    this.expandMoreIv = expandMoreIv;
    this.fansAndTimeTv = fansAndTimeTv;
    this.likeContainer = likeContainer;
    this.likeCountTv = likeCountTv;
    this.likeIv = likeIv;
    this.sectionContainer = sectionContainer;
    this.sectionNameTv = sectionNameTv;
    this.shareContainer = shareContainer;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
    this.userAvatar = userAvatar;
    this.userNameTv = userNameTv;
  }

  /**
   * Gives back the object stored at construction, identical to the view handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so root-level layout parameters from the XML are
   * dropped; use the three-argument form when a container is known.
   */
  @NonNull
  public static ItemVideoDescTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent together with a null parent ends in NullPointerException from
   * parent.addView.
   */
  @NonNull
  public static ItemVideoDescTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root, not parent; parent is
    // passed only so the root gets matching layout parameters before it is added by hand below.
    View root = inflater.inflate(R.layout.item_video_desc_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view absent from the inflated layout makes bind throw, so this method never
    // returns a partial binding.
    return bind(root);
  }

  /**
   * Checks ids in declaration order and fails on the first one missing, e.g. if both badgeIv and
   * userNameTv are absent, the error names badgeIv.
   */
  @NonNull
  public static ItemVideoDescTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Falling out of this labelled block, instead of returning from it, is the only way to reach
    // the error path below.
    missingId: {
      id = R.id.activityNameTv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      // The lookup's generic return type is fixed by this declaration; a view of some other class
      // carrying badgeIv's id would fail here with ClassCastException.
      SimpleDraweeView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.collectContainer;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.collectCountTv;
      TextView collectCountTv = ViewBindings.findChildViewById(rootView, id);
      if (collectCountTv == null) {
        break missingId;
      }

      id = R.id.collectIv;
      ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.concernBtn;
      TextView concernBtn = ViewBindings.findChildViewById(rootView, id);
      if (concernBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.expandMoreIv;
      ImageView expandMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreIv == null) {
        break missingId;
      }

      id = R.id.fansAndTimeTv;
      TextView fansAndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fansAndTimeTv == null) {
        break missingId;
      }

      id = R.id.likeContainer;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.likeCountTv;
      TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.likeIv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.sectionNameTv;
      TextView sectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameTv == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // AvatarBorderView comes from the shared common view package; the layout must declare this
      // exact class, or a subclass, under userAvatar.
      AvatarBorderView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Runs after all twenty-one checks pass; the argument order mirrors the constructor, and
      // with many TextView parameters a swap would not be caught at compile time.
      return new ItemVideoDescTopBinding((ConstraintLayout) rootView, activityNameTv, badgeIv,
          collectContainer, collectCountTv, collectIv, concernBtn, contentContainer, desTv,
          expandMoreIv, fansAndTimeTv, likeContainer, likeCountTv, likeIv, sectionContainer,
          sectionNameTv, shareContainer, shareIv, shareTv, titleTv, userAvatar, userNameTv);
    }
    // getResourceName turns the still-set id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, which keeps the @NonNull contract on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
