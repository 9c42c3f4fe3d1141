/*
 * Inflates or wraps the dialog_relieve_phone layout and holds its FrameLayout root and eight
 * children: five TextViews, two ImageViews and a plain View. Creation runs inflate, then bind,
 * then the constructor. bind is also the entry point for a view inflated elsewhere, provided it is
 * a FrameLayout carrying every one of the eight ids among its descendants.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class DialogRelievePhoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView bindPhoneBtn;

  @NonNull
  public final ImageView bindPhoneIv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView realNameBtn;

  @NonNull
  public final ImageView realNameIv;

  @NonNull
  public final TextView title;

  /**
   * Fields are assigned in parameter order, and bind passes its arguments in that same order.
   * Swapping two arguments of the same type, such as title and content, would still compile but
   * would cross the fields.
   */
  public DialogRelievePhoneBinding(@NonNull FrameLayout rootView, @NonNull TextView bindPhoneBtn,
      @NonNull ImageView bindPhoneIv, @NonNull TextView cancelBtn, @NonNull TextView content,
      @NonNull View divider, @NonNull TextView realNameBtn, @NonNull ImageView realNameIv,
      @NonNull TextView title) {
    root = rootView;
    this.bindPhoneBtn = bindPhoneBtn;
    this.bindPhoneIv = bindPhoneIv;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.divider = divider;
    this.realNameBtn = realNameBtn;
    this.realNameIv = realNameIv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRelievePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelievePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while honouring attachToParent below keeps the returned root as the
    // inflated FrameLayout itself in both cases.
    View root = inflater.inflate(R.layout.dialog_relieve_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. rootView must be a FrameLayout and hold all eight ids among
   * its descendants.
   */
  @NonNull
  public static DialogRelievePhoneBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      id = R.id.bindPhoneBtn;
      TextView bindPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.bindPhoneIv;
      ImageView bindPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneIv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // divider is looked up as a plain View, so this step fails only when the id is absent, never
      // because of the view's type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.realNameBtn;
      TextView realNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (realNameBtn == null) {
        break missingId;
      }

      id = R.id.realNameIv;
      ImageView realNameIv = ViewBindings.findChildViewById(rootView, id);
      if (realNameIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRelievePhoneBinding((FrameLayout) rootView, bindPhoneBtn, bindPhoneIv,
          cancelBtn, content, divider, realNameBtn, realNameIv, title);
    }
    // Throwing NullPointerException rather than returning null keeps bind's @NonNull result true.
    // With content missing, the message ends in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
