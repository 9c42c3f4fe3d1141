/*
 * Typed references to popup_simulator_option: a root LinearLayout, two LinearLayout items and a
 * plain View. bind requires the three children in the order item_complete, item_delete,
 * view_shadow, and throws naming the first missing id. inflate loads the layout and delegates to
 * bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupSimulatorOptionBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final LinearLayout itemComplete;

  /**
   * Here item_delete is a LinearLayout. The history-option binding maps the same id name to a
   * TextView, so the two bindings' itemDelete fields are not interchangeable.
   */
  @NotNull
  public final LinearLayout itemDelete;

  @NotNull
  public final View viewShadow;

  public PopupSimulatorOptionBinding(@NotNull LinearLayout rootView,
      @NotNull LinearLayout itemComplete, @NotNull LinearLayout itemDelete,
      @NotNull View viewShadow) {
    this.rootView = rootView;
    this.itemComplete = itemComplete;
    this.itemDelete = itemDelete;
    this.viewShadow = viewShadow;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupSimulatorOptionBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_complete;
      LinearLayout itemComplete = ViewBindings.findChildViewById(rootView, id);
      if (itemComplete == null) {
        break missingId;
      }

      id = R.id.item_delete;
      LinearLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // viewShadow is typed as plain View, so a view of any class that carries view_shadow
      // satisfies the lookup.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // All three children are confirmed non-null at this point. Only the cast of the root to
      // LinearLayout can still fail.
      return new PopupSimulatorOptionBinding((LinearLayout) rootView, itemComplete, itemDelete,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupSimulatorOptionBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupSimulatorOptionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only through the attachToParent branch
    // below.
    View root = inflater.inflate(R.layout.popup_simulator_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
