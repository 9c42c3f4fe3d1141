/*
 * Binds the icon matrix child row, whose ConstraintLayout root holds a rating TextView and a
 * container that has its own binding. inflate always ends in bind. bind finds the rating first and
 * then the container, and wraps the container in a GameHorizontalSimpleItemCustomBinding so that
 * its children are reached through that object. When a lookup fails, bind throws a
 * NullPointerException that names the id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerChildIconMatrixCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView gameRating;

  @NonNull
  public final GameHorizontalSimpleItemCustomBinding simpleGameContainer;

  public RecyclerChildIconMatrixCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameRating,
      @NonNull GameHorizontalSimpleItemCustomBinding simpleGameContainer) {
    this.rootView = rootView;
    this.gameRating = gameRating;
    this.simpleGameContainer = simpleGameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerChildIconMatrixCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerChildIconMatrixCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done once, by addView. A
    // true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.recycler_child_icon_matrix_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerChildIconMatrixCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.game_rating;
      TextView gameRating = ViewBindings.findChildViewById(rootView, id);
      if (gameRating == null) {
        break missingId;
      }

      id = R.id.simpleGameContainer;
      // The container is looked up as a plain View because this class never uses its concrete
      // type; it only hands the view to the nested binding.
      View simpleGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleGameContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never given a null view.
      GameHorizontalSimpleItemCustomBinding binding_simpleGameContainer = GameHorizontalSimpleItemCustomBinding.bind(simpleGameContainer);

      // The root is cast to ConstraintLayout, so a layout with any other root type fails with a
      // ClassCastException.
      return new RecyclerChildIconMatrixCustomBinding((ConstraintLayout) rootView, gameRating,
          binding_simpleGameContainer);
    }
    // Reached only through a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
