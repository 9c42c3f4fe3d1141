/*
 * Wraps the dialog_wechat_binding_failed layout in typed final references to its views. An inflate
 * overload builds the view tree and hands its root to bind. bind either passes every required
 * child to the constructor or throws, naming the first id it could not find. The views form two
 * parallel groups, prefixed conflict and current, each with an avatar, card background, bottom
 * space, name and title, plus a title, description, user id and iKnow text. Fields are set once in
 * the constructor, so a binding stays tied to the tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWechatBindingFailedBinding implements ViewBinding {
  /**
   * rootView is the layout root that bind casts to FrameLayout; every other field holds a view
   * found by id inside that tree.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AvatarBorderView conflictAvatar;

  @NonNull
  public final CardView conflictBackground;

  @NonNull
  public final Space conflictBottomSpace;

  @NonNull
  public final TextView conflictName;

  @NonNull
  public final TextView conflictProblem;

  @NonNull
  public final TextView conflictTitle;

  @NonNull
  public final TextView conflictUserId;

  @NonNull
  public final AvatarBorderView currentAvatar;

  @NonNull
  public final CardView currentBackground;

  @NonNull
  public final Space currentBottomSpace;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userId;

  /**
   * Arguments are positional and several share a type (two AvatarBorderView, two Space, ten
   * TextView, two CardView), so a swapped pair still compiles but points a field at the wrong
   * view. Parameter names follow the layout ids, while the fields drop the prefixes; for example,
   * tvIKnow is stored in iKnow and vConflictBackground in conflictBackground.
   */
  public DialogWechatBindingFailedBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarBorderView ivConflictAvatar, @NonNull AvatarBorderView ivCurrentAvatar,
      @NonNull Space spaceConflictBottom, @NonNull Space spaceCurrentBottom,
      @NonNull TextView tvConflictName, @NonNull TextView tvConflictProblem,
      @NonNull TextView tvConflictTitle, @NonNull TextView tvConflictUserId,
      @NonNull TextView tvCurrentName, @NonNull TextView tvCurrentTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvIKnow, @NonNull TextView tvTitle,
      @NonNull TextView tvUserId, @NonNull CardView vConflictBackground,
      @NonNull CardView vCurrentBackground) {
    this.rootView = rootView;
    this.conflictAvatar = ivConflictAvatar;
    this.currentAvatar = ivCurrentAvatar;
    this.conflictBottomSpace = spaceConflictBottom;
    this.currentBottomSpace = spaceCurrentBottom;
    this.conflictName = tvConflictName;
    this.conflictProblem = tvConflictProblem;
    this.conflictTitle = tvConflictTitle;
    this.conflictUserId = tvConflictUserId;
    this.currentName = tvCurrentName;
    this.currentTitle = tvCurrentTitle;
    this.description = tvDescription;
    this.iKnow = tvIKnow;
    this.title = tvTitle;
    this.userId = tvUserId;
    this.conflictBackground = vConflictBackground;
    this.currentBackground = vCurrentBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return type of ViewBinding to FrameLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static DialogWechatBindingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against a
    // container, and the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatBindingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind searches the right tree. A true attachToParent therefore needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_wechat_binding_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogWechatBindingFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. Falling
    // through to the end means all sixteen views were found, and the method returns before the
    // throw.
    missingId: {
      // Lookups stop at the first miss, so if both iv_conflict_avatar and tv_title were absent,
      // only iv_conflict_avatar would be reported.
      id = R.id.iv_conflict_avatar;
      AvatarBorderView ivConflictAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivConflictAvatar == null) {
        break missingId;
      }

      id = R.id.iv_current_avatar;
      AvatarBorderView ivCurrentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.space_conflict_bottom;
      Space spaceConflictBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceConflictBottom == null) {
        break missingId;
      }

      id = R.id.space_current_bottom;
      Space spaceCurrentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCurrentBottom == null) {
        break missingId;
      }

      id = R.id.tv_conflict_name;
      TextView tvConflictName = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictName == null) {
        break missingId;
      }

      id = R.id.tv_conflict_problem;
      TextView tvConflictProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictProblem == null) {
        break missingId;
      }

      id = R.id.tv_conflict_title;
      TextView tvConflictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictTitle == null) {
        break missingId;
      }

      id = R.id.tv_conflict_user_id;
      TextView tvConflictUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictUserId == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.v_conflict_background;
      CardView vConflictBackground = ViewBindings.findChildViewById(rootView, id);
      if (vConflictBackground == null) {
        break missingId;
      }

      id = R.id.v_current_background;
      CardView vCurrentBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogWechatBindingFailedBinding((FrameLayout) rootView, ivConflictAvatar,
          ivCurrentAvatar, spaceConflictBottom, spaceCurrentBottom, tvConflictName,
          tvConflictProblem, tvConflictTitle, tvConflictUserId, tvCurrentName, tvCurrentTitle,
          tvDescription, tvIKnow, tvTitle, tvUserId, vConflictBackground, vCurrentBackground);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_i_know yields a message
    // ending in id/tv_i_know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
