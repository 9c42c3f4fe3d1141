/*
 * Binds the item_user_auth layout to an object with typed references to its root ConstraintLayout
 * and seven children: five TextViews, one plain View and a SimpleDraweeView. inflate inflates the
 * layout, optionally attaches it to a parent, then hands the root to bind. bind finds each child
 * by id in declaration order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. The fields are final, so an instance always
 * reflects the view tree it was bound to.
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

public final class ItemUserAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final TextView applyingTv;

  /**
   * Typed as a plain View, so any view class declared with this id in the layout satisfies the
   * binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expireTimeTv;

  @NonNull
  public final SimpleDraweeView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  public ItemUserAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyBtn,
      @NonNull TextView applyingTv, @NonNull View divider, @NonNull TextView expireTimeTv,
      @NonNull SimpleDraweeView iconIv, @NonNull TextView nameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.applyingTv = applyingTv;
    this.divider = divider;
    this.expireTimeTv = expireTimeTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; a given parent only supplies layout params, and
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_user_auth, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAuthBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Lookups run in the order applyBtn, applyingTv, divider, expireTimeTv, iconIv, nameTv,
    // timeTv, and only the first gap is reported: with both iconIv and nameTv absent, the message
    // names iconIv.
    missingId: {
      id = R.id.applyBtn;
      TextView applyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.applyingTv;
      TextView applyingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyingTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied here, so any View with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expireTimeTv;
      TextView expireTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      // If a view with this id exists but is not a SimpleDraweeView, the cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      SimpleDraweeView iconIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast fails after all seven children
      // were found.
      return new ItemUserAuthBinding((ConstraintLayout) rootView, applyBtn, applyingTv, divider,
          expireTimeTv, iconIv, nameTv, timeTv);
    }
    // id still holds the id that failed, because the block is left immediately after each failed
    // lookup and id is only reassigned before a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
