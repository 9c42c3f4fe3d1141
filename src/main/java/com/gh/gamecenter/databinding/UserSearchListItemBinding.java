/*
 * Binds the user_search_list_item layout to typed fields. Its ConstraintLayout root holds an
 * avatar, a name, a signature, a fan count, attentionTv and three badge views. bind resolves eight
 * children by id in declaration order and throws a NullPointerException naming the first absent
 * one, so a returned binding never has a null field. The inflate overloads inflate the layout,
 * optionally add it to a parent, then delegate to bind. bind can also wrap a view inflated
 * elsewhere.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSearchListItemBinding implements ViewBinding {
  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final SimpleDraweeView userAvatar;

  /**
   * userBadge and userBadgeIcon are separate SimpleDraweeViews, found under the ids user_badge and
   * user_badge_icon.
   */
  @NonNull
  public final SimpleDraweeView userBadge;

  @NonNull
  public final SimpleDraweeView userBadgeIcon;

  @NonNull
  public final TextView userBadgeName;

  @NonNull
  public final TextView userFansCountTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userSignatureTv;

  @NonNull
  public final ConstraintLayout root;

  public UserSearchListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView attentionTv,
      @NonNull SimpleDraweeView userAvatar, @NonNull SimpleDraweeView userBadge,
      @NonNull SimpleDraweeView userBadgeIcon, @NonNull TextView userBadgeName,
      @NonNull TextView userFansCountTv, @NonNull TextView userNameTv,
      @NonNull TextView userSignatureTv) {
    this.root = root;
    this.attentionTv = attentionTv;
    this.userAvatar = userAvatar;
    this.userBadge = userBadge;
    this.userBadgeIcon = userBadgeIcon;
    this.userBadgeName = userBadgeName;
    this.userFansCountTv = userFansCountTv;
    this.userNameTv = userNameTv;
    this.userSignatureTv = userSignatureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserSearchListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order follows the field list, from attentionTv to userSignatureTv; for example, a
    // layout lacking both user_badge_name and userNameTv reports user_badge_name. The ids mix
    // snake_case and camelCase, so any id renamed in the layout must still match the constant used
    // here exactly.
    missingId: {
      id = R.id.attentionTv;
      TextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_badge;
      SimpleDraweeView userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.user_badge_icon;
      SimpleDraweeView userBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeIcon == null) {
        break missingId;
      }

      id = R.id.user_badge_name;
      TextView userBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (userBadgeName == null) {
        break missingId;
      }

      id = R.id.userFansCountTv;
      TextView userFansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userFansCountTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userSignatureTv;
      TextView userSignatureTv = ViewBindings.findChildViewById(rootView, id);
      if (userSignatureTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new UserSearchListItemBinding((ConstraintLayout) rootView, attentionTv, userAvatar,
          userBadge, userBadgeIcon, userBadgeName, userFansCountTv, userNameTv, userSignatureTv);
    }
    // The exception carries the full resource name rather than the numeric id, so the message
    // points at the layout id to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, addView below
    // attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.user_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
