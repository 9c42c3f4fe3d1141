/*
 * Wraps the home game collection item layout, whose only required child is a StackRecyclerView
 * under a ConstraintLayout root. inflate creates the layout and passes it to bind, which finds the
 * recycler by id, throws naming the id if it is absent, and otherwise builds the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.StackRecyclerView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGameCollectionItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final StackRecyclerView recyclerView;

  public HomeGameCollectionItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull StackRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static HomeGameCollectionItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand, so a null parent together with
   * attachToParent true fails at addView.
   */
  @NotNull
  public static HomeGameCollectionItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_game_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static HomeGameCollectionItemBinding bind(@NotNull View rootView) {
    // With only one required view there is no labeled block; the missing case throws right where
    // it is found.
    int id = R.id.recycler_view;
    StackRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new HomeGameCollectionItemBinding((ConstraintLayout) rootView, recyclerView);
  }
}
