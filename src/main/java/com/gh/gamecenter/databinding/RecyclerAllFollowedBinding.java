/*
 * Holds the eight child views of the recycler_all_followed layout under its ConstraintLayout root.
 * These include a Barrier and a Space, which only take part in layout. The inflate methods create
 * the layout unattached, add it to the parent only when asked, and then call bind. bind looks the
 * ids up in a fixed order and throws a NullPointerException naming the first missing one. Only
 * when all eight are found does it build the holder.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerAllFollowedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Still required by bind even though a Barrier draws nothing. Removing its id from the layout
   * makes every bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivDrag;

  /**
   * ivGameIcon and ivUserIcon share the GameIconView type, so only their ids keep them apart.
   * Swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final GameIconView ivGameIcon;

  @NonNull
  public final ImageView ivUpOrDown;

  @NonNull
  public final GameIconView ivUserIcon;

  /**
   * A Space is invisible, but it is looked up and checked like the other children.
   */
  @NonNull
  public final Space spaceIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view class under v_new_tips satisfies the assignment.
   */
  @NonNull
  public final View vNewTips;

  /**
   * Stores references only. The guarantee that none is null comes from bind's checks.
   */
  public RecyclerAllFollowedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivDrag, @NonNull GameIconView ivGameIcon,
      @NonNull ImageView ivUpOrDown, @NonNull GameIconView ivUserIcon, @NonNull Space spaceIcon,
      @NonNull TextView tvName, @NonNull View vNewTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivDrag = ivDrag;
    this.ivGameIcon = ivGameIcon;
    this.ivUpOrDown = ivUpOrDown;
    this.ivUserIcon = ivUserIcon;
    this.spaceIcon = spaceIcon;
    this.tvName = tvName;
    this.vNewTips = vNewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAllFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAllFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_all_followed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAllFollowedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      GameIconView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_up_or_down;
      ImageView ivUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpOrDown == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      GameIconView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.space_icon;
      Space spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_new_tips;
      View vNewTips = ViewBindings.findChildViewById(rootView, id);
      if (vNewTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new RecyclerAllFollowedBinding((ConstraintLayout) rootView, barrier, ivDrag,
          ivGameIcon, ivUpOrDown, ivUserIcon, spaceIcon, tvName, vNewTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
