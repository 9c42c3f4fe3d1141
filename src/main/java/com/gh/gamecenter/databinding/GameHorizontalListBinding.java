/*
 * Binds the game_horizontal_list layout, a ConstraintLayout root with a RecyclerView and a fake
 * remark line view, to typed fields. inflate creates the tree and passes it to bind, which needs
 * both children present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameHorizontalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Held as a plain View, so callers can only use View methods on it without a cast.
   */
  @NonNull
  public final View fakeRemarkLine;

  @NonNull
  public final RecyclerView recyclerView;

  public GameHorizontalListBinding(@NonNull ConstraintLayout root, @NonNull View fakeRemarkLine,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.fakeRemarkLine = fakeRemarkLine;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.game_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHorizontalListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names fake_remark_line.
      id = R.id.fake_remark_line;
      View fakeRemarkLine = ViewBindings.findChildViewById(rootView, id);
      if (fakeRemarkLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new GameHorizontalListBinding((ConstraintLayout) rootView, fakeRemarkLine,
          recyclerView);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
