/*
 * Wraps the custom home game collection item layout: a LinearLayout root holding an included title
 * section and a StackRecyclerView. bind finds the included title view by id and binds it with
 * LayoutTitleCustomBinding, then finds the recycler. A missing view stops the process and throws
 * naming its id. Callers reach the title's own views through layoutTitle rather than through
 * fields on this class.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.StackRecyclerView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGameCollectionItemCustomBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding built from the included title view, not a plain view reference.
   */
  @NotNull
  public final LayoutTitleCustomBinding layoutTitle;

  @NotNull
  public final StackRecyclerView recyclerView;

  public HomeGameCollectionItemCustomBinding(@NotNull LinearLayout rootView,
      @NotNull LayoutTitleCustomBinding layoutTitle, @NotNull StackRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static HomeGameCollectionItemCustomBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static HomeGameCollectionItemCustomBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the add happens below.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.home_game_collection_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static HomeGameCollectionItemCustomBinding bind(@NotNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported below.
    int id;
    // id records the current lookup so that any break can report it. Reaching the return means
    // both lookups succeeded.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title is bound before recycler_view is searched, so anything the nested bind throws
      // surfaces before the recycler check runs.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.recycler_view;
      StackRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeGameCollectionItemCustomBinding((LinearLayout) rootView, binding_layoutTitle,
          recyclerView);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
