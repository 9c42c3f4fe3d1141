/*
 * Binds the layout_community_home_video_guide layout, a ConstraintLayout holding two ImageViews
 * and a StatusBarView, to typed fields. The inflate overloads create the layout and call bind.
 * bind takes guideContainer from the root itself, then finds guideIv, highLightIv and statusBar by
 * id, throwing with the resource name of the first one absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommunityHomeVideoGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final ImageView highLightIv;

  @NonNull
  public final StatusBarView statusBar;

  public LayoutCommunityHomeVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideContainer, @NonNull ImageView guideIv,
      @NonNull ImageView highLightIv, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.guideIv = guideIv;
    this.highLightIv = highLightIv;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityHomeVideoGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id lookup. guideContainer ends up the same view as rootView.
      ConstraintLayout guideContainer = (ConstraintLayout) rootView;

      ImageView guideIv = ViewBindings.findChildViewById(rootView, R.id.guideIv);
      if (guideIv == null) {
        id = R.id.guideIv;
        break missingId;
      }

      ImageView highLightIv = ViewBindings.findChildViewById(rootView, R.id.highLightIv);
      if (highLightIv == null) {
        id = R.id.highLightIv;
        break missingId;
      }

      // The lookup matches on id only, and the type is enforced by the assignment. A view of
      // another class under the statusBar id therefore fails with ClassCastException rather than
      // the missing-view message.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
      if (statusBar == null) {
        id = R.id.statusBar;
        break missingId;
      }

      return new LayoutCommunityHomeVideoGuideBinding((ConstraintLayout) rootView, guideContainer,
          guideIv, highLightIv, statusBar);
    }
    // For example, with guideIv present but highLightIv absent, statusBar is never looked up and
    // the message names highLightIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommunityHomeVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityHomeVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_community_home_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
