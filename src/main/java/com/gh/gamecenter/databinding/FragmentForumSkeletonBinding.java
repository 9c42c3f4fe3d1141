/*
 * Wraps the root of the fragment_forum_skeleton layout, a RelativeLayout with no child views bound
 * by id. Both inflate overloads inflate the layout without attaching it, add it to parent when
 * asked, and pass its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentForumSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentForumSkeletonBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForumSkeletonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, not later when the binding is used. A root
    // that is not a RelativeLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentForumSkeletonBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static FragmentForumSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
