package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.a1.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for the followed-list "all" item; tv_name maps to name and v_right_background maps to
 * rightBackground.
 */
public final class RecyclerFollowedListAllBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView name;

  @m0_2
  public final View rightBackground;

  public RecyclerFollowedListAllBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView tvName, @m0_2 View vRightBackground) {
    this.rootView = rootView;
    this.name = tvName;
    this.rightBackground = vRightBackground;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowedListAllBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowedListAllBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_followed_list_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowedListAllBinding bind(@m0_2 View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.Id.tv_name;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vRightBackground is looked up as a plain View, so any view type under this id is accepted
      // with no cast.
      id = R.Id.v_right_background;
      View vRightBackground = d_2.a(rootView, id);
      if (vRightBackground == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerFollowedListAllBinding((ConstraintLayout) rootView, tvName,
          vRightBackground);
    }
    // Reached only after a break, so the message names the first view found missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
