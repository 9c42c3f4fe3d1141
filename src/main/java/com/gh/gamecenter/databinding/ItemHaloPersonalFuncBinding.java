package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds an icon, a tips view and a name label of the item_halo_personal_func layout.
 */
public final class ItemHaloPersonalFuncBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final SimpleDraweeView ivAddonIcon;

  /**
   * Kept as a plain View, so any view type in the layout with this id is accepted.
   */
  @m0_2
  public final View ivMessageTips;

  @m0_2
  public final TextView tvName;

  public ItemHaloPersonalFuncBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 SimpleDraweeView ivAddonIcon, @m0_2 View ivMessageTips,
      @m0_2 TextView tvName) {
    this.rootView = rootView;
    this.ivAddonIcon = ivAddonIcon;
    this.ivMessageTips = ivMessageTips;
    this.tvName = tvName;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemHaloPersonalFuncBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemHaloPersonalFuncBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_halo_personal_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids here use the layout's underscore names, such as iv_addon_icon, while the fields use camel
   * case; the error message shows the underscore name.
   */
  @m0_2
  public static ItemHaloPersonalFuncBinding bind(@m0_2 View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_addon_icon;
      SimpleDraweeView ivAddonIcon = d_2.a(rootView, id);
      if (ivAddonIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_tips;
      View ivMessageTips = d_2.a(rootView, id);
      if (ivMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemHaloPersonalFuncBinding((ConstraintLayout) rootView, ivAddonIcon,
          ivMessageTips, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
