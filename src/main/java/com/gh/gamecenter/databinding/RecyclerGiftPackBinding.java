/*
 * Binds the gift-pack list item layout. It resolves ten required child views, among them a Group,
 * a Button and a plain background View, and keeps them with the root in final fields. Construction
 * flows from inflate to bind to the constructor. bind checks each id in declaration order and
 * throws on the first one it cannot find. Instances are immutable holders with no behaviour beyond
 * getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerGiftPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Group codeGroup;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView codeTipsView;

  /**
   * The lookup's generic result is cast to Button at the assignment in bind, so a view of another
   * type under tv_copy fails there with ClassCastException.
   */
  @NonNull
  public final Button copyButton;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView packNameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final View codeBackground;

  public RecyclerGiftPackBinding(@NonNull ConstraintLayout rootView, @NonNull Group gCode,
      @NonNull GameIconView ivIcon, @NonNull TextView tvCode, @NonNull TextView tvCodeTips,
      @NonNull Button tvCopy, @NonNull TextView tvGameName, @NonNull TextView tvGiftPackContent,
      @NonNull TextView tvGiftPackName, @NonNull TextView tvTime, @NonNull View vCodeBackground) {
    this.root = rootView;
    this.codeGroup = gCode;
    this.iconView = ivIcon;
    this.codeView = tvCode;
    this.codeTipsView = tvCodeTips;
    this.copyButton = tvCopy;
    this.gameNameView = tvGameName;
    this.contentView = tvGiftPackContent;
    this.packNameView = tvGiftPackName;
    this.timeView = tvTime;
    this.codeBackground = vCodeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerGiftPackBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, and any null breaks out of the block with id still holding
    // the failing id. For example, with tv_code_tips missing, g_code, iv_icon and tv_code are
    // found first and the error names tv_code_tips.
    missingId: {
      id = R.id.g_code;
      Group gCode = ViewBindings.findChildViewById(rootView, id);
      if (gCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      Button tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pack_content;
      TextView tvGiftPackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_pack_name;
      TextView tvGiftPackName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_code_background;
      View vCodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCodeBackground == null) {
        break missingId;
      }

      // Reached only after all ten checks pass, so every argument is non-null; the root cast
      // requires a ConstraintLayout root element.
      return new RecyclerGiftPackBinding((ConstraintLayout) rootView, gCode, ivIcon, tvCode,
          tvCodeTips, tvCopy, tvGameName, tvGiftPackContent, tvGiftPackName, tvTime,
          vCodeBackground);
    }
    // Resolving the id to its resource name makes the exception identify the missing view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params from the
    // parent, yet returns the item root itself for bind. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.recycler_gift_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
