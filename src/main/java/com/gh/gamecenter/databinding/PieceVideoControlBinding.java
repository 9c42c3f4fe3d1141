/*
 * Binds the piece_video_control layout: labels for current and total time, a seek bar, fullscreen
 * and volume icons, and the root ConstraintLayout, which is also exposed as bottomLayout. Both
 * inflate overloads produce a detached root and hand it to bind, which resolves each child by id
 * and only then constructs the binding. Field names differ from the layout ids; for example,
 * currentTimeText comes from R.id.current and volumeIcon from R.id.volume.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PieceVideoControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView volumeIcon;

  /**
   * bind passes arguments in this exact order. The two TextViews and the two ImageViews share
   * types, so swapping any pair would still compile but would bind the wrong views.
   */
  public PieceVideoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout layoutBottom, @NonNull SeekBar progress,
      @NonNull TextView total, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.currentTimeText = current;
    this.fullscreenIcon = fullscreen;
    this.bottomLayout = layoutBottom;
    this.progressBar = progress;
    this.totalTimeText = total;
    this.volumeIcon = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_video_control, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceVideoControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order current, fullscreen, progress, total, volume, and id tracks the one
    // in progress. If total is absent, the message names R.id.total even though the earlier views
    // were found.
    missingId: {
      id = R.id.current;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, R.id.current);
      if (currentTimeText != null) {
        id = R.id.fullscreen;
        ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, R.id.fullscreen);
        if (fullscreenIcon != null) {
          // bottomLayout is the root itself, cast without a lookup; the cast fails if the root is
          // not a ConstraintLayout.
          ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

          id = R.id.progress;
          SeekBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress);
          if (progressBar != null) {
            id = R.id.total;
            TextView totalTimeText = ViewBindings.findChildViewById(rootView, R.id.total);
            if (totalTimeText != null) {
              id = R.id.volume;
              ImageView volumeIcon = ViewBindings.findChildViewById(rootView, R.id.volume);
              if (volumeIcon != null) {
                return new PieceVideoControlBinding((ConstraintLayout) rootView, currentTimeText,
                    fullscreenIcon, bottomLayout, progressBar, totalTimeText, volumeIcon);
              }
            }
          }
        }
      }
      break missingId;
    }
    // Reached only through the break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
