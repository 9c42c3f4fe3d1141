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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of recycler_gift_pack; all fields are non-null after a successful bind.
 */
public final class RecyclerGiftPackBinding implements c_2 {
  @m0_2
  public final ConstraintLayout root;

  @m0_2
  public final Group codeGroup;

  @m0_2
  public final GameIconView iconView;

  @m0_2
  public final TextView codeView;

  @m0_2
  public final TextView codeTipsView;

  @m0_2
  public final Button copyButton;

  @m0_2
  public final TextView gameNameView;

  @m0_2
  public final TextView contentView;

  @m0_2
  public final TextView packNameView;

  @m0_2
  public final TextView timeView;

  @m0_2
  public final View codeBackground;

  public RecyclerGiftPackBinding(@m0_2 ConstraintLayout rootView, @m0_2 Group gCode,
      @m0_2 GameIconView ivIcon, @m0_2 TextView tvCode, @m0_2 TextView tvCodeTips,
      @m0_2 Button tvCopy, @m0_2 TextView tvGameName, @m0_2 TextView tvGiftPackContent,
      @m0_2 TextView tvGiftPackName, @m0_2 TextView tvTime, @m0_2 View vCodeBackground) {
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
  @m0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @m0_2
  public static RecyclerGiftPackBinding bind(@m0_2 View rootView) {
    int id;
    // Ten lookups in layout order; the first null stops the search and the rest are skipped.
    missingId: {
      id = R.id.g_code;
      Group gCode = d_2.a(rootView, id);
      if (gCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = d_2.a(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = d_2.a(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      // The id is tv_copy, yet the view is typed as Button, so the view in the layout must be a
      // Button.
      id = R.id.tv_copy;
      Button tvCopy = d_2.a(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = d_2.a(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pack_content;
      TextView tvGiftPackContent = d_2.a(rootView, id);
      if (tvGiftPackContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_pack_name;
      TextView tvGiftPackName = d_2.a(rootView, id);
      if (tvGiftPackName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_code_background;
      View vCodeBackground = d_2.a(rootView, id);
      if (vCodeBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerGiftPackBinding((ConstraintLayout) rootView, gCode, ivIcon, tvCode,
          tvCodeTips, tvCopy, tvGameName, tvGiftPackContent, tvGiftPackName, tvTime,
          vCodeBackground);
    }
    // Only reached through a break; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @m0_2
  public static RecyclerGiftPackBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerGiftPackBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view is returned and passed to bind.
    View root = inflater.inflate(R.layout.recycler_gift_pack, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
