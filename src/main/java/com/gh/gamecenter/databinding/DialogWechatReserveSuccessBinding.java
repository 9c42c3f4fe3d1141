/*
 * Wraps the dialog_wechat_reserve_success layout. inflate builds a tree under a ConstraintLayout
 * root, and bind resolves five required children into final fields: a RadiusCardView card, close
 * and title images, and content and open text. If a child is missing, bind throws with the
 * resource name of the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.RadiusCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWechatReserveSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView card;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final ImageView titleImage;

  /**
   * Parameter names are the layout ids, and the fields use other names. closeBtn and titleIv are
   * both ImageView, and contentTv and openBtn are both TextView, so swapped arguments compile but
   * bind the wrong views.
   */
  public DialogWechatReserveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusCardView cardView, @NonNull ImageView closeBtn, @NonNull TextView contentTv,
      @NonNull TextView openBtn, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.card = cardView;
    this.closeButton = closeBtn;
    this.content = contentTv;
    this.openButton = openBtn;
    this.titleImage = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatReserveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root for bind. With
    // attachToParent true, parent must be non-null, and the root stays added even if bind then
    // throws.
    View root = inflater.inflate(R.layout.dialog_wechat_reserve_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatReserveSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If closeBtn is missing, id still equals R.id.closeBtn at the break, so the message names
    // closeBtn even when later ids are also absent.
    missingId: {
      id = R.id.cardView;
      RadiusCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.openBtn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast accepts only a ConstraintLayout root.
      return new DialogWechatReserveSuccessBinding((ConstraintLayout) rootView, cardView, closeBtn,
          contentTv, openBtn, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
