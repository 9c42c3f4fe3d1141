package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the seven child views of the item_user_auth layout; bind fails if any one of them is
 * absent.
 */
public final class ItemUserAuthBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView applyBtn;

  @m0_2
  public final TextView applyingTv;

  @m0_2
  public final View divider;

  @m0_2
  public final TextView expireTimeTv;

  @m0_2
  public final SimpleDraweeView iconIv;

  @m0_2
  public final TextView nameTv;

  @m0_2
  public final TextView timeTv;

  public ItemUserAuthBinding(@m0_2 ConstraintLayout rootView, @m0_2 TextView applyBtn,
      @m0_2 TextView applyingTv, @m0_2 View divider, @m0_2 TextView expireTimeTv,
      @m0_2 SimpleDraweeView iconIv, @m0_2 TextView nameTv, @m0_2 TextView timeTv) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemUserAuthBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemUserAuthBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.item_user_auth, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemUserAuthBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Checks run in field order, applyBtn first and timeTv last; the exception names the first
    // missing id only.
    missingId: {
      id = R.Id.applyBtn;
      TextView applyBtn = (TextView) d_2.a(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.Id.applyingTv;
      TextView applyingTv = (TextView) d_2.a(rootView, id);
      if (applyingTv == null) {
        break missingId;
      }

      id = R.Id.divider;
      // Kept as a plain View, so any view type is accepted for the divider id.
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.Id.expireTimeTv;
      TextView expireTimeTv = (TextView) d_2.a(rootView, id);
      if (expireTimeTv == null) {
        break missingId;
      }

      id = R.Id.iconIv;
      // The cast requires iconIv to be a SimpleDraweeView; another type throws ClassCastException
      // instead of the missing-view error.
      SimpleDraweeView iconIv = (SimpleDraweeView) d_2.a(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.Id.nameTv;
      TextView nameTv = (TextView) d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.Id.timeTv;
      TextView timeTv = (TextView) d_2.a(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemUserAuthBinding((ConstraintLayout) rootView, applyBtn, applyingTv, divider,
          expireTimeTv, iconIv, nameTv, timeTv);
    }
    // Only reached through a break, so id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
