/*
 * Connects the layout_menu_reset layout, rooted in a RelativeLayout, to one TextView exposed as
 * resetText. inflate builds the tree and passes the root to bind. bind finds the view with id
 * menu_reset_text and stores it. If that view is missing, bind throws a NullPointerException
 * naming the id, and no binding is created.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuResetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id menu_reset_text, which the constructor takes as menuResetText.
   */
  @NonNull
  public final TextView resetText;

  public LayoutMenuResetBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuResetText) {
    this.rootView = rootView;
    this.resetText = menuResetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the next step attaches the view only on request.
    View root = inflater.inflate(R.layout.layout_menu_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuResetBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.menu_reset_text;
      TextView menuResetText = ViewBindings.findChildViewById(rootView, id);
      if (menuResetText == null) {
        break missingId;
      }

      // Any root element other than RelativeLayout makes this cast throw ClassCastException.
      return new LayoutMenuResetBinding((RelativeLayout) rootView, menuResetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
