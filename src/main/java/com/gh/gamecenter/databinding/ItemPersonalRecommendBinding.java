/*
 * Gives typed, final references to the root ConstraintLayout of the item_personal_recommend layout
 * and six views in it: two TextViews, a Fresco SimpleDraweeView and three plain Views. inflate
 * builds the tree and passes it to bind. bind resolves the ids in order and builds the object only
 * once every view is found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPersonalRecommendBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView descTv;

  @NotNull
  public final SimpleDraweeView iconIv;

  /**
   * Typed as plain View, as are redDot and topDivider, so callers get only View methods on them
   * without a cast.
   */
  @NotNull
  public final View leftDivider;

  @NotNull
  public final TextView nameTv;

  @NotNull
  public final View redDot;

  @NotNull
  public final View topDivider;

  public ItemPersonalRecommendBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView descTv, @NotNull SimpleDraweeView iconIv, @NotNull View leftDivider,
      @NotNull TextView nameTv, @NotNull View redDot, @NotNull View topDivider) {
    this.root = rootView;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.leftDivider = leftDivider;
    this.nameTv = nameTv;
    this.redDot = redDot;
    this.topDivider = topDivider;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemPersonalRecommendBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemPersonalRecommendBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned rather than parent. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemPersonalRecommendBinding bind(@NotNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it at the first failed one. If descTv and
    // iconIv are found but leftDivider is not, the message names leftDivider and nothing after it
    // is searched.
    missingId: {
      id = R.id.descTv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      SimpleDraweeView iconIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.leftDivider;
      // No cast here, so a view of any class with this id is accepted.
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ItemPersonalRecommendBinding((ConstraintLayout) rootView, descTv, iconIv,
          leftDivider, nameTv, redDot, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
