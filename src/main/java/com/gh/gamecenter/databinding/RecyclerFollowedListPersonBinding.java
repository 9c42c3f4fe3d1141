/*
 * Holds typed references to the views of the followed-person list item and builds them either from
 * an already inflated view through bind or by inflating the layout through inflate. Both inflate
 * overloads end in bind. bind resolves six child ids in a fixed order, stops at the first one
 * absent and reports it by resource name. The instance keeps no state beyond its final view
 * fields, so one binding belongs to one inflated row.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFollowedListPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Group indicatorGroup;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final View indicatorBackground;

  public RecyclerFollowedListPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gIndicator, @NonNull GameIconView ivIcon, @NonNull TextView tvName,
      @NonNull View vIconBackground, @NonNull View vIndicator,
      @NonNull View vIndicatorBackground) {
    this.root = rootView;
    this.indicatorGroup = gIndicator;
    this.iconView = ivIcon;
    this.nameView = tvName;
    this.iconBackground = vIconBackground;
    this.indicatorView = vIndicator;
    this.indicatorBackground = vIndicatorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerFollowedListPersonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id holds the id
    // being searched at the moment of the break, so if tv_name is absent the message names
    // tv_name, not iv_icon, the last id that succeeded.
    missingId: {
      id = R.id.g_indicator;
      Group gIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gIndicator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_icon_background;
      View vIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (vIconBackground == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_indicator_background;
      View vIndicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the layout's root
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new RecyclerFollowedListPersonBinding((ConstraintLayout) rootView, gIndicator, ivIcon,
          tvName, vIconBackground, vIndicator, vIndicatorBackground);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // names a readable view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerFollowedListPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowedListPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this item's root for bind, while the parent
    // still supplies layout params; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.recycler_followed_list_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
