/*
 * Binds the item_game_navigation layout: a ConstraintLayout root holding a name TextView, a
 * SimpleDraweeView and an ImageView. inflate builds the tree and hands it to bind. bind resolves
 * the three children by ID and throws if any is missing, so a returned binding has no null fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameNavigationBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView navigationNameTv;

  @NotNull
  public final SimpleDraweeView navigationView;

  @NotNull
  public final ImageView redHintIv;

  public ItemGameNavigationBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView navigationNameTv, @NotNull SimpleDraweeView navigationView,
      @NotNull ImageView redHintIv) {
    this.rootView = rootView;
    this.navigationNameTv = navigationNameTv;
    this.navigationView = navigationView;
    this.redHintIv = redHintIv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameNavigationBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameNavigationBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attachment but lets a non-null parent supply layout params. The
    // manual addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameNavigationBinding bind(@NotNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break leaves the failing ID for the message.
    // For example, a missing redHintIv gives a message naming that ID.
    missingId: {
      id = R.id.navigationNameTv;
      TextView navigationNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationNameTv == null) {
        break missingId;
      }

      id = R.id.navigationView;
      SimpleDraweeView navigationView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.redHintIv;
      ImageView redHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redHintIv == null) {
        break missingId;
      }

      return new ItemGameNavigationBinding((ConstraintLayout) rootView, navigationNameTv,
          navigationView, redHintIv);
    }
    // Reached only through a break. The resource name of the last assigned ID becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
