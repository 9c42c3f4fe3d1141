/*
 * Binds one gallery video list item: a LinearLayout root holding an image view and three text
 * views. inflate creates the item detached, optionally adds it to the parent, then bind looks up
 * the four children in a fixed order. bind builds the binding only if each child is present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryVideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView screenshotItemIv;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView videoTitleTv;

  @NonNull
  public final TextView voteCountTv;

  public GalleryVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView screenshotItemIv, @NonNull TextView usernameTv,
      @NonNull TextView videoTitleTv, @NonNull TextView voteCountTv) {
    this.rootView = rootView;
    this.screenshotItemIv = screenshotItemIv;
    this.usernameTv = usernameTv;
    this.videoTitleTv = videoTitleTv;
    this.voteCountTv = voteCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params from it even though
    // attaching is put off to the next step.
    View root = inflater.inflate(R.layout.gallery_video_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.screenshot_item_iv;
      // The lookup only checks that the id is present; a view under this id of a class other than
      // SimpleDraweeView fails with ClassCastException on assignment, not with the missing-view
      // error.
      SimpleDraweeView screenshotItemIv = ViewBindings.findChildViewById(rootView, id);
      if (screenshotItemIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.videoTitleTv;
      TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.vote_count_tv;
      TextView voteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (voteCountTv == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new GalleryVideoItemBinding((LinearLayout) rootView, screenshotItemIv, usernameTv,
          videoTitleTv, voteCountTv);
    }
    // If username_tv is missing, for example, the message ends in its id/username_tv resource name
    // and vote_count_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
