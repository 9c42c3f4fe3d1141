/*
 * Provides a holder for the moderator_list_item layout: a ConstraintLayout root plus three
 * TextViews and a SimpleDraweeView. The inflate methods create the layout and pass it to bind,
 * which resolves the four ids in order and constructs the holder only when all are found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModeratorListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final TextView userNameTv;

  public ModeratorListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followTv,
      @NonNull TextView labelTv, @NonNull SimpleDraweeView userIcon,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.followTv = followTv;
    this.labelTv = labelTv;
    this.userIcon = userIcon;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false; the addView below attaches it,
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.moderator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookup order is followTv, labelTv, userIcon, userNameTv; if labelTv and userNameTv are both
    // absent, the error names labelTv and userNameTv is never searched.
    missingId: {
      id = R.id.followTv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      // A view under this id that is not a SimpleDraweeView throws ClassCastException on
      // assignment, since the generic lookup casts to the local type.
      SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new ModeratorListItemBinding((ConstraintLayout) rootView, followTv, labelTv, userIcon,
          userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
