/*
 * Binds the recycler_followed_list_all layout's ConstraintLayout root and two children: the
 * tv_name TextView as name and the v_right_background View as rightBackground. inflate creates the
 * views, and bind checks both lookups. It returns the binding or throws a NullPointerException
 * that names the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFollowedListAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so bind accepts any view class under v_right_background and needs no
   * cast.
   */
  @NonNull
  public final View rightBackground;

  public RecyclerFollowedListAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull View vRightBackground) {
    this.rootView = rootView;
    this.name = tvName;
    this.rightBackground = vRightBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFollowedListAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowedListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_followed_list_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFollowedListAllBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // tv_name is looked up first, so if both views are missing the error names tv_name.
      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_right_background;
      View vRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (vRightBackground == null) {
        break missingId;
      }

      // Reached only with both children non-null; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecyclerFollowedListAllBinding((ConstraintLayout) rootView, tvName,
          vRightBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
