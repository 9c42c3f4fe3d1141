/*
 * Binds a RelativeLayout-rooted layout with a single TextView, looked up under R.id.tv_menu_button
 * and stored as tvMenuButton. Inflation goes through either inflate method, which never attaches
 * during inflation, adds the root to the parent only on request, and then calls bind. bind returns
 * the binding or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMenuButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field is the camel-case form of the snake-case id tv_menu_button used in the layout.
   */
  @NonNull
  public final TextView tvMenuButton;

  public LayoutMenuButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMenuButton) {
    this.rootView = rootView;
    this.tvMenuButton = tvMenuButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind casts; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_menu_button, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.tv_menu_button;
      TextView tvMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only once the lookup has succeeded.
      return new LayoutMenuButtonBinding((RelativeLayout) rootView, tvMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
