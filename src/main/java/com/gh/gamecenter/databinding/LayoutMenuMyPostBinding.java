/*
 * Connects the layout_menu_my_post layout, rooted in a ConstraintLayout, to one TextView exposed
 * as draft. inflate builds the view tree and hands the root to bind. bind finds the view with id
 * draftTv under the root and stores it, or throws a NullPointerException naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuMyPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id draftTv, which the constructor takes as draftTv.
   */
  @NonNull
  public final TextView draft;

  public LayoutMenuMyPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView draftTv) {
    this.rootView = rootView;
    this.draft = draftTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_my_post, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMyPostBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.draftTv;
      TextView draft = ViewBindings.findChildViewById(rootView, id);
      if (draft == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root element; any other type throws ClassCastException.
      return new LayoutMenuMyPostBinding((ConstraintLayout) rootView, draft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
