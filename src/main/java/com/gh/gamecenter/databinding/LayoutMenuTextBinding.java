/*
 * Connects the layout_menu_text layout, rooted in a RelativeLayout, to one TextView exposed as
 * text. inflate builds the tree and bind finds the view with id layout_menu_text. That id shares
 * its name with the layout but is a separate id resource. A binding is built only when the view is
 * found.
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

public final class LayoutMenuTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id R.id.layout_menu_text, not the layout R.layout.layout_menu_text
   * inflated below.
   */
  @NonNull
  public final TextView text;

  public LayoutMenuTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView layoutMenuText) {
    this.rootView = rootView;
    this.text = layoutMenuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuTextBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_menu_text;
      TextView layoutMenuText = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuText == null) {
        break missingId;
      }

      // A root element other than RelativeLayout makes this cast throw ClassCastException.
      return new LayoutMenuTextBinding((RelativeLayout) rootView, layoutMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
