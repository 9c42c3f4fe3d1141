/*
 * Inflates or wraps the dialog_reserve layout and holds its ConstraintLayout root and seven
 * children, including a RecyclerView, a Space and a background View. bind tries the ids from
 * iv_close through v_background in turn, pairing each snake_case id with a camelCase field. It
 * passes them all to the constructor only once none is missing; the first missing id stops the
 * lookup and is reported through a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class DialogReserveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGames;

  /**
   * A Space draws nothing, but it is bound like the rest, so its id must still exist or bind
   * fails.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvAutoDownloadTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAllAppointment;

  /**
   * A plain View, so any element type under v_background satisfies bind.
   */
  @NonNull
  public final View vBackground;

  public DialogReserveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvGames, @NonNull Space spaceBottom,
      @NonNull TextView tvAutoDownloadTips, @NonNull TextView tvTitle,
      @NonNull TextView tvViewAllAppointment, @NonNull View vBackground) {
    root = rootView;
    this.ivClose = ivClose;
    this.rvGames = rvGames;
    this.spaceBottom = spaceBottom;
    this.tvAutoDownloadTips = tvAutoDownloadTips;
    this.tvTitle = tvTitle;
    this.tvViewAllAppointment = tvViewAllAppointment;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Hands off to the three-argument overload with no parent; that overload skips the addView
    // step because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, addView below adds the root
    // instead, which also keeps the returned root as the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReserveBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      // Order matters only for error reporting. With both iv_close and tv_title absent, the block
      // breaks at iv_close and tv_title is never tried.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_auto_download_tips;
      TextView tvAutoDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDownloadTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all_appointment;
      TextView tvViewAllAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllAppointment == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new DialogReserveBinding((ConstraintLayout) rootView, ivClose, rvGames, spaceBottom,
          tvAutoDownloadTips, tvTitle, tvViewAllAppointment, vBackground);
    }
    // Runs only after a break, so id is the failed lookup. getResourceName resolves it through the
    // root's Resources, giving a name ending in id/rv_games when rv_games is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
