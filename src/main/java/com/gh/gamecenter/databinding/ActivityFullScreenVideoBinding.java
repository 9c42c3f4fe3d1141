/*
 * Binds the activity_full_screen_video layout, which has a MaterializedRelativeLayout root plus
 * two required children, a CoordinatorLayout and a FullScreenVideoView. inflate builds the layout
 * and hands it to bind. bind fetches both children in order and throws with the missing id's
 * resource name if either one is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.qa.editor.FullScreenVideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout doNotDeleteThisEmptyLayout;

  @NonNull
  public final FullScreenVideoView videoView;

  public ActivityFullScreenVideoBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attachment happens
    // separately, so the returned root is the inflated view, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // doNotDeleteThisEmptyLayout is required like any other view, so removing it from the layout
      // makes every bind call throw with its id.
      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout doNotDeleteThisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDeleteThisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a MaterializedRelativeLayout fails this cast with a ClassCastException.
      return new ActivityFullScreenVideoBinding((MaterializedRelativeLayout) rootView,
          doNotDeleteThisEmptyLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
