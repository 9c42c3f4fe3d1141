/*
 * Binds the fragment_forum_list_skeleton layout, which exposes no child views by id, so the
 * binding only wraps its RelativeLayout root. inflate inflates the layout, adds it to parent if
 * asked, and passes the root to bind, which checks it for null and casts it.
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

public final class FragmentForumListSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentForumListSkeletonBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForumListSkeletonBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard. The cast below still needs
    // the root to be a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentForumListSkeletonBinding((RelativeLayout) rootView);
  }

  @NonNull
  public static FragmentForumListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind gets the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_forum_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
