/*
 * Binds the fragment_game_servers_skeleton layout, whose only exposed view is its RelativeLayout
 * root, so binding needs no child lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.module.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameServersSkeletonBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  public FragmentGameServersSkeletonBinding(@NotNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameServersSkeletonBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameServersSkeletonBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_servers_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameServersSkeletonBinding bind(@NotNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored. A non-null root of another type still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGameServersSkeletonBinding((RelativeLayout) rootView);
  }
}
