/*
 * Provides typed access to the popup_server_category layout: a root LinearLayout, two LinearLayout
 * containers, the complete and reset TextViews and a plain fill_background View. bind checks all
 * five children in a fixed order and either returns a fully populated binding or throws. inflate
 * loads the layout from com.gh.gamecenter.resources.R and delegates to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds popup_server_category.
 */
public final class PopupServerCategoryBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final LinearLayout actionContainer;

  @NotNull
  public final TextView complete;

  @NotNull
  public final LinearLayout contentContainer;

  @NotNull
  public final View fillBackground;

  @NotNull
  public final TextView reset;

  public PopupServerCategoryBinding(@NotNull LinearLayout rootView,
      @NotNull LinearLayout actionContainer, @NotNull TextView complete,
      @NotNull LinearLayout contentContainer, @NotNull View fillBackground,
      @NotNull TextView reset) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.complete = complete;
    this.contentContainer = contentContainer;
    this.fillBackground = fillBackground;
    this.reset = reset;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupServerCategoryBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // action_container comes from the com.gh.gamecenter R imported above. The other ids and the
      // layout come from com.gh.gamecenter.resources.R, written out in full because the import
      // already claims the short name R.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.fill_background;
      // fillBackground is typed as plain View, so a widget of any class with this id passes. The
      // typed lookups above would throw ClassCastException on a widget of the wrong class.
      View fillBackground = ViewBindings.findChildViewById(rootView, id);
      if (fillBackground == null) {
        break missingId;
      }

      id = com.gh.gamecenter.resources.R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // The lookup order is action_container, complete, content_container, fill_background, reset.
      // The first miss stops the chain, and later ids are not searched.
      return new PopupServerCategoryBinding((LinearLayout) rootView, actionContainer, complete,
          contentContainer, fillBackground, reset);
    }
    // id still holds the value from the failed lookup, so the message names that view, resolved
    // through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupServerCategoryBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupServerCategoryBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment depends only on the attachToParent flag below.
    View root = inflater.inflate(com.gh.gamecenter.resources.R.layout.popup_server_category, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
