/*
 * Binds a layout whose ConstraintLayout root holds a video poster, a play icon, a duration text, a
 * title, a user name and a vote-and-comment text, so callers can fill the item without looking
 * views up again. inflate reads the item_forum_video layout and passes the result to bind. bind
 * resolves the six children in a fixed order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSolmeRoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final SimpleDraweeView videoPoster;

  @NonNull
  public final TextView videoTitleTv;

  @NonNull
  public final TextView voteAndCommentTv;

  public ItemSolmeRoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationTv,
      @NonNull ImageView playIv, @NonNull TextView userName, @NonNull SimpleDraweeView videoPoster,
      @NonNull TextView videoTitleTv, @NonNull TextView voteAndCommentTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.playIv = playIv;
    this.userName = userName;
    this.videoPoster = videoPoster;
    this.videoTitleTv = videoTitleTv;
    this.voteAndCommentTv = voteAndCommentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolmeRoBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolmeRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_forum_video, so any view added, removed or renamed there must
    // still match the lookups in bind.
    View root = inflater.inflate(R.layout.item_forum_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolmeRoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This resource id is snake case while the field is camel case, so a search for videoPoster
      // in layout files will not find it; bind must use R.id.video_poster.
      id = R.id.video_poster;
      SimpleDraweeView videoPoster = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.videoTitleTv;
      TextView videoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.voteAndCommentTv;
      TextView voteAndCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voteAndCommentTv == null) {
        break missingId;
      }

      // All six lookups have passed at this point, so every field of the new binding is non-null.
      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new ItemSolmeRoBinding((ConstraintLayout) rootView, durationTv, playIv, userName,
          videoPoster, videoTitleTv, voteAndCommentTv);
    }
    // If the poster is found but videoTitleTv is absent, id holds R.id.videoTitleTv here and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
