/*
 * Wraps the inflated fragment_forum_detail_skeleton layout, whose root must be a RelativeLayout,
 * and keeps a typed reference to its one required child, gameIcon. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the child and either returns the binding or
 * throws an exception naming the id it could not find.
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
import androidx.viewbinding.ViewBindings;

public final class FragmentForumDetailSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View gameIcon;

  public FragmentForumDetailSkeletonBinding(@NonNull RelativeLayout root,
      @NonNull View gameIcon) {
    this.root = root;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForumDetailSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // below with id still set to the view that was not found.
    missingId: {
      id = R.id.gameIcon;
      View gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      return new FragmentForumDetailSkeletonBinding((RelativeLayout) rootView, gameIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentForumDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so bind always receives this layout's root.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_forum_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
