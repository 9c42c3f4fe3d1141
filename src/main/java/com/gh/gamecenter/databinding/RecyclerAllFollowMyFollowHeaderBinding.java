/*
 * Wraps the recycler_all_follow_my_follow_header layout, exposing its ConstraintLayout root and
 * its single header TextView. The inflate methods create the layout unattached, add it to the
 * parent only when asked, and pass the root to bind. bind requires the tv_header_my_follow view
 * and fails with a NullPointerException naming it when it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerAllFollowMyFollowHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderMyFollow;

  public RecyclerAllFollowMyFollowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderMyFollow) {
    this.rootView = rootView;
    this.tvHeaderMyFollow = tvHeaderMyFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAllFollowMyFollowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAllFollowMyFollowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_all_follow_my_follow_header, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAllFollowMyFollowHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.tv_header_my_follow;
    TextView tvHeaderMyFollow = ViewBindings.findChildViewById(rootView, id);
    if (tvHeaderMyFollow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the child check, so a non-ConstraintLayout root fails with
    // ClassCastException only when the header view exists.
    return new RecyclerAllFollowMyFollowHeaderBinding((ConstraintLayout) rootView, tvHeaderMyFollow);
  }
}
