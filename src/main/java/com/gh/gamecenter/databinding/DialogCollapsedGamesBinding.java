/*
 * Binds the dialog_collapsed_games layout, whose FrameLayout root holds a close image, a game
 * RecyclerView and a title, to final fields of one object. inflate creates the tree and hands it
 * to bind. bind can also be called on a tree that is already inflated, and it fails unless all
 * three children are present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCollapsedGamesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView gameRv;

  @NonNull
  public final TextView titleTv;

  public DialogCollapsedGamesBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView gameRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.gameRv = gameRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollapsedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollapsedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_collapsed_games, parent, false);
    // Attaching is done here rather than by the inflater, which with attach set would return the
    // parent instead of the inflated root; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollapsedGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gameRv;
      RecyclerView gameRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after closeIv, gameRv and titleTv were all found; the root must be a
      // FrameLayout, or the cast throws ClassCastException.
      return new DialogCollapsedGamesBinding((FrameLayout) rootView, closeIv, gameRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
