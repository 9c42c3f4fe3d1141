/*
 * Inflates or wraps the simulator game guide dialog layout and holds its RelativeLayout root, two
 * image views and the CardView that contains the snapshot. Either inflate overload hands the new
 * root to bind. bind resolves lineView, simulatorGameSnapshot and snapshotContainer in that order
 * and either returns a binding or throws an exception naming the first child it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSimulaorGameGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final ImageView simulatorGameSnapshot;

  /**
   * snapshotContainer uses the androidx CardView, so the layout must declare that class or a
   * subclass of it.
   */
  @NonNull
  public final CardView snapshotContainer;

  public DialogSimulaorGameGuideBinding(@NonNull RelativeLayout root,
      @NonNull ImageView lineView, @NonNull ImageView simulatorGameSnapshot,
      @NonNull CardView snapshotContainer) {
    this.root = root;
    this.lineView = lineView;
    this.simulatorGameSnapshot = simulatorGameSnapshot;
    this.snapshotContainer = snapshotContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSimulaorGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimulaorGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params of the parent's type, while
    // attaching is done by hand below. attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_simulaor_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimulaorGameGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lineView;
      ImageView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.simulatorGameSnapshot;
      ImageView simulatorGameSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (simulatorGameSnapshot == null) {
        break missingId;
      }

      id = R.id.snapshotContainer;
      // findChildViewById is generic, so the cast to CardView happens at this assignment. A view
      // with this id but another type throws ClassCastException instead of taking the missing-view
      // branch.
      CardView snapshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapshotContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogSimulaorGameGuideBinding((RelativeLayout) rootView, lineView,
          simulatorGameSnapshot, snapshotContainer);
    }
    // id holds whichever lookup returned null, for example R.id.snapshotContainer when both image
    // views were found; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
