/*
 * Connects the layout_menu_manage layout, rooted in a FrameLayout, to a single TextView. The
 * inflate overloads produce a root view that bind searches for manageTv. The result exposes that
 * view under the field name manage. A missing manageTv makes bind throw instead of returning a
 * partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuManageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with id manageTv; the field and the id have different names.
   */
  @NonNull
  public final TextView manage;

  public LayoutMenuManageBinding(@NonNull FrameLayout rootView, @NonNull TextView manageTv) {
    this.rootView = rootView;
    this.manage = manageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params and never attaches here; attaching is done by the
    // addView step below, and only when asked.
    View root = inflater.inflate(R.layout.layout_menu_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuManageBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.manageTv;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new LayoutMenuManageBinding((FrameLayout) rootView, manage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
