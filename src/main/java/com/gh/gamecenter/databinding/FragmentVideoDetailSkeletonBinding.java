/*
 * Binds the fragment_video_detail_skeleton layout, a RelativeLayout with two required child views
 * typed only as View. inflate creates the tree and passes it to bind. bind finds gameIcon and then
 * headView, and throws a NullPointerException naming the first one missing.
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

public final class FragmentVideoDetailSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Plain View field: bind only checks that a view with this id exists, not its concrete class.
   */
  @NonNull
  public final View gameIcon;

  @NonNull
  public final View headView;

  public FragmentVideoDetailSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull View gameIcon, @NonNull View headView) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.headView = headView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailSkeletonBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before each lookup; if only headView is missing, id is R.id.headView when the
    // break lands, and that name goes into the message.
    missingId: {
      id = R.id.gameIcon;
      View gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      return new FragmentVideoDetailSkeletonBinding((RelativeLayout) rootView, gameIcon, headView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
