/*
 * Binds one label lane item: a ConstraintLayout root holding an icon, a title and subtitle, a
 * background view, and a bubble made of a container, text, background and a Group. inflate always
 * ends in bind. bind looks up the nine children in a fixed order, and the order decides which id
 * is reported when several are missing: with both tv_bubble and tv_title absent, the error names
 * tv_bubble, because it is checked first. No partial binding is ever returned.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContentLabelLaneItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBubbleContainer;

  /**
   * A ConstraintLayout Group shows or hides the views it references together, which lets the
   * bubble parts be toggled as one unit.
   */
  @NonNull
  public final Group gBubble;

  @NonNull
  public final GameIconView ivIcon;

  /**
   * Space draws nothing and is used only as a sizing or positioning view in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBubbleBackground;

  public RecyclerContentLabelLaneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBubbleContainer, @NonNull Group gBubble,
      @NonNull GameIconView ivIcon, @NonNull Space space, @NonNull TextView tvBubble,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull View vBubbleBackground) {
    this.rootView = rootView;
    this.flBubbleContainer = flBubbleContainer;
    this.gBubble = gBubble;
    this.ivIcon = ivIcon;
    this.space = space;
    this.tvBubble = tvBubble;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vBubbleBackground = vBubbleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContentLabelLaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContentLabelLaneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root once. A true flag with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_content_label_lane_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContentLabelLaneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_bubble_container;
      FrameLayout flBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBubbleContainer == null) {
        break missingId;
      }

      // A Group is a View subclass, so it is found by id like the other children even though it
      // draws nothing itself.
      id = R.id.g_bubble;
      Group gBubble = ViewBindings.findChildViewById(rootView, id);
      if (gBubble == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_bubble_background;
      View vBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBubbleBackground == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires a ConstraintLayout root and
      // throws a ClassCastException otherwise.
      return new RecyclerContentLabelLaneItemBinding((ConstraintLayout) rootView, flBubbleContainer,
          gBubble, ivIcon, space, tvBubble, tvSubTitle, tvTitle, vBackground, vBubbleBackground);
    }
    // Because the checks stop at the first failure, only one missing id is ever reported, even
    // when more than one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
