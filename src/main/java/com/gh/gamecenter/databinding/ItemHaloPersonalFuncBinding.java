/*
 * Wraps the item_halo_personal_func layout, whose root is a ConstraintLayout holding an image
 * view, a plain View and a text view. inflate builds the tree and passes it to bind. bind looks up
 * the three ids in order and throws naming the first absent one; otherwise it builds the binding,
 * which just stores the references.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHaloPersonalFuncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so the layout must declare this id with that view class or a
   * subclass.
   */
  @NonNull
  public final SimpleDraweeView ivAddonIcon;

  /**
   * Typed as plain View, so this lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View ivMessageTips;

  @NonNull
  public final TextView tvName;

  /**
   * Keeps the given views as they are; only bind checks that each was found.
   */
  public ItemHaloPersonalFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAddonIcon, @NonNull View ivMessageTips,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAddonIcon = ivAddonIcon;
    this.ivMessageTips = ivMessageTips;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHaloPersonalFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaloPersonalFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; adding happens below when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_halo_personal_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaloPersonalFuncBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order is iv_addon_icon, iv_message_tips, tv_name, so if iv_addon_icon and tv_name are both
      // absent, the error names iv_addon_icon.
      id = R.id.iv_addon_icon;
      SimpleDraweeView ivAddonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddonIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_tips;
      View ivMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemHaloPersonalFuncBinding((ConstraintLayout) rootView, ivAddonIcon,
          ivMessageTips, tvName);
    }
    // getResourceName renders the failing id as a full resource name for the message, and throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
