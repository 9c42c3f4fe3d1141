/*
 * Keeps references to the controls of the piece_article_video_control layout: current, total and
 * remaining text views, a SeekBar, and fullscreen and volume icons. layoutBottom is taken from the
 * root rather than looked up, so it and root are the same ConstraintLayout. bind resolves the
 * remaining six children in order and throws naming the first one missing; inflate inflates the
 * layout and then calls bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceArticleVideoControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  /**
   * Set from rootView in bind, so this field and root always refer to one object.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView remainingTv;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView volume;

  public PieceArticleVideoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout layoutBottom, @NonNull SeekBar progress,
      @NonNull TextView remainingTv, @NonNull TextView total, @NonNull ImageView volume) {
    this.root = rootView;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.progress = progress;
    this.remainingTv = remainingTv;
    this.total = total;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Order is current, fullscreen, then progress, remainingTv, total and volume, with the root cast
   * for layoutBottom in between. Example: with volume absent and all others present, five lookups
   * succeed and the sixth breaks with id set to volume.
   */
  @NonNull
  public static PieceArticleVideoControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      // The root carries this id itself, so no lookup is made and id still holds fullscreen's id.
      // This step can only fail through the cast.
      ConstraintLayout layoutBottom = (ConstraintLayout) rootView;

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remainingTv;
      TextView remainingTv = ViewBindings.findChildViewById(rootView, id);
      if (remainingTv == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The constructor takes the root twice, as rootView and as layoutBottom, in the same
      // parameter order as declared.
      return new PieceArticleVideoControlBinding((ConstraintLayout) rootView, current, fullscreen,
          layoutBottom, progress, remainingTv, total, volume);
    }
    // The numeric id is turned into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PieceArticleVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument inflate routes here with a null parent and false, so the root then gets no
   * layout parameters from any parent.
   */
  @NonNull
  public static PieceArticleVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_article_video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
