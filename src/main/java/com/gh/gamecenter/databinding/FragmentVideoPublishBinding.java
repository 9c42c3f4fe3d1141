/*
 * Wraps the fragment_video_publish layout so callers reach each of its views through a typed final
 * field instead of repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up 32 child ids, one by one, and passes the results to the constructor
 * together with the root. The first id that cannot be found ends the lookups with a
 * NullPointerException that names that id. No state is shared between instances: each bind call
 * builds a new holder around the view tree it was given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.CircleProgressBar;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * views for its whole life. A newly inflated tree needs a new binding.
 */
public final class FragmentVideoPublishBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind. getRoot returns it, and it is the
   * view a fragment or parent would attach.
   */
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView activityTv;

  @NotNull
  public final ImageView arrowIv;

  @NotNull
  public final View bbsNameLine;

  @NotNull
  public final CardView cardView;

  @NotNull
  public final LinearLayout chooseActivityContainer;

  @NotNull
  public final LinearLayout chooseForumContainer;

  @NotNull
  public final TextView chooseForumTv;

  @NotNull
  public final ImageView clearIv;

  @NotNull
  public final ConstraintLayout contentSourceContainer;

  @NotNull
  public final ImageView deleteVideoIv;

  @NotNull
  public final LinearLayout forumContainer;

  @NotNull
  public final GameIconView forumIconView;

  @NotNull
  public final CheckedTextView originalTv;

  @NotNull
  public final ImageView pauseButton;

  @NotNull
  public final CheckedTextView reprintTv;

  @NotNull
  public final TextView reprintUrlTv;

  @NotNull
  public final LinearLayout sectionContainer;

  @NotNull
  public final TextView sectionName;

  @NotNull
  public final EditText title;

  @NotNull
  public final View titleLine;

  @NotNull
  public final TextView uploadButton;

  @NotNull
  public final RelativeLayout uploadInfoContainer;

  @NotNull
  public final CircleProgressBar uploadProgress;

  @NotNull
  public final TextView uploadSpeed;

  @NotNull
  public final TextView uploadStatus;

  @NotNull
  public final LinearLayout uploadStatusContainer;

  @NotNull
  public final EditText videoDes;

  @NotNull
  public final SimpleDraweeView videoPoster;

  @NotNull
  public final View videoPosterMask;

  @NotNull
  public final TextView videoPosterPatchHint;

  @NotNull
  public final ConstraintLayout videoUploadContainer;

  @NotNull
  public final TextView uploadHint;

  /**
   * Stores each reference as passed, with no null or type checks; the annotations do not enforce
   * anything at run time. bind only calls this after every lookup has returned a non-null view of
   * the declared class.
   */
  public FragmentVideoPublishBinding(@NotNull LinearLayout rootView, @NotNull TextView activityTv,
      @NotNull ImageView arrowIv, @NotNull View bbsNameLine, @NotNull CardView cardView,
      @NotNull LinearLayout chooseActivityContainer, @NotNull LinearLayout chooseForumContainer,
      @NotNull TextView chooseForumTv, @NotNull ImageView clearIv,
      @NotNull ConstraintLayout contentSourceContainer, @NotNull ImageView deleteVideoIv,
      @NotNull LinearLayout forumContainer, @NotNull GameIconView forumIconView,
      @NotNull CheckedTextView originalTv, @NotNull ImageView pauseButton,
      @NotNull CheckedTextView reprintTv, @NotNull TextView reprintUrlTv,
      @NotNull LinearLayout sectionContainer, @NotNull TextView sectionName, @NotNull EditText title,
      @NotNull View titleLine, @NotNull TextView uploadButton,
      @NotNull RelativeLayout uploadInfoContainer, @NotNull CircleProgressBar uploadProgress,
      @NotNull TextView uploadSpeed, @NotNull TextView uploadStatus,
      @NotNull LinearLayout uploadStatusContainer, @NotNull EditText videoDes,
      @NotNull SimpleDraweeView videoPoster, @NotNull View videoPosterMask,
      @NotNull TextView videoPosterPatchHint, @NotNull ConstraintLayout videoUploadContainer,
      @NotNull TextView uploadHint) {
    this.rootView = rootView;
    this.activityTv = activityTv;
    this.arrowIv = arrowIv;
    this.bbsNameLine = bbsNameLine;
    this.cardView = cardView;
    this.chooseActivityContainer = chooseActivityContainer;
    this.chooseForumContainer = chooseForumContainer;
    this.chooseForumTv = chooseForumTv;
    this.clearIv = clearIv;
    this.contentSourceContainer = contentSourceContainer;
    this.deleteVideoIv = deleteVideoIv;
    this.forumContainer = forumContainer;
    this.forumIconView = forumIconView;
    this.originalTv = originalTv;
    this.pauseButton = pauseButton;
    this.reprintTv = reprintTv;
    this.reprintUrlTv = reprintUrlTv;
    this.sectionContainer = sectionContainer;
    this.sectionName = sectionName;
    this.title = title;
    this.titleLine = titleLine;
    this.uploadButton = uploadButton;
    this.uploadInfoContainer = uploadInfoContainer;
    this.uploadProgress = uploadProgress;
    this.uploadSpeed = uploadSpeed;
    this.uploadStatus = uploadStatus;
    this.uploadStatusContainer = uploadStatusContainer;
    this.videoDes = videoDes;
    this.videoPoster = videoPoster;
    this.videoPosterMask = videoPosterMask;
    this.videoPosterPatchHint = videoPosterPatchHint;
    this.videoUploadContainer = videoUploadContainer;
    this.uploadHint = uploadHint;
  }

  /**
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentVideoPublishBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentVideoPublishBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's kind, but attachToRoot
    // stays false so that the return value is the layout's own root and not the parent. Attaching
    // is done separately just below.
    View root = inflater.inflate(R.layout.fragment_video_publish, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failed lookup throws while the root is already
    // a child of parent.
    return bind(root);
  }

  @NotNull
  public static FragmentVideoPublishBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id holding the
    // first id that was not found, and the code after the block turns it into the error. Reaching
    // the return inside the block means all 32 lookups succeeded.
    missingId: {
      id = R.id.activityTv;
      // The target type comes from the variable's declared type. A view that has the id but a
      // different class fails here with ClassCastException, not through the missing-id path.
      TextView activityTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTv == null) {
        break missingId;
      }

      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // Snake-case ids such as bbs_name_line become camel-case fields such as bbsNameLine, so
      // search the layout by the id and not by the field name.
      id = R.id.bbs_name_line;
      View bbsNameLine = ViewBindings.findChildViewById(rootView, id);
      if (bbsNameLine == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chooseActivityContainer;
      LinearLayout chooseActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseActivityContainer == null) {
        break missingId;
      }

      id = R.id.chooseForumContainer;
      LinearLayout chooseForumContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseForumContainer == null) {
        break missingId;
      }

      id = R.id.chooseForumTv;
      TextView chooseForumTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseForumTv == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.contentSourceContainer;
      ConstraintLayout contentSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentSourceContainer == null) {
        break missingId;
      }

      id = R.id.deleteVideoIv;
      ImageView deleteVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoIv == null) {
        break missingId;
      }

      id = R.id.forum_container;
      LinearLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.forum_icon_view;
      GameIconView forumIconView = ViewBindings.findChildViewById(rootView, id);
      if (forumIconView == null) {
        break missingId;
      }

      id = R.id.originalTv;
      CheckedTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.reprintTv;
      CheckedTextView reprintTv = ViewBindings.findChildViewById(rootView, id);
      if (reprintTv == null) {
        break missingId;
      }

      id = R.id.reprintUrlTv;
      TextView reprintUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (reprintUrlTv == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.sectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.upload_button;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_info_container;
      RelativeLayout uploadInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoContainer == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      CircleProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.upload_status;
      TextView uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      id = R.id.upload_status_container;
      LinearLayout uploadStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusContainer == null) {
        break missingId;
      }

      id = R.id.video_des;
      EditText videoDes = ViewBindings.findChildViewById(rootView, id);
      if (videoDes == null) {
        break missingId;
      }

      id = R.id.video_poster;
      SimpleDraweeView videoPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_poster_mask;
      View videoPosterMask = ViewBindings.findChildViewById(rootView, id);
      if (videoPosterMask == null) {
        break missingId;
      }

      id = R.id.video_poster_patch_hint;
      TextView videoPosterPatchHint = ViewBindings.findChildViewById(rootView, id);
      if (videoPosterPatchHint == null) {
        break missingId;
      }

      id = R.id.video_upload_container;
      ConstraintLayout videoUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadContainer == null) {
        break missingId;
      }

      // This lookup comes last, so when it and any earlier view are both missing, the error names
      // the earlier id, because lookups stop at the first failure.
      id = R.id.upload_hint;
      TextView uploadHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If the layout's top element is another class, this cast
      // throws ClassCastException, even though every child was found.
      return new FragmentVideoPublishBinding((LinearLayout) rootView, activityTv, arrowIv,
          bbsNameLine, cardView, chooseActivityContainer, chooseForumContainer, chooseForumTv,
          clearIv, contentSourceContainer, deleteVideoIv, forumContainer, forumIconView,
          originalTv, pauseButton, reprintTv, reprintUrlTv, sectionContainer, sectionName, title,
          titleLine, uploadButton, uploadInfoContainer, uploadProgress, uploadSpeed, uploadStatus,
          uploadStatusContainer, videoDes, videoPoster, videoPosterMask, videoPosterPatchHint,
          videoUploadContainer, uploadHint);
    }
    // Only reached through a break. Example: if the video_des view is absent, the 27 lookups
    // before it succeed, id is left as R.id.video_des, and getResourceName returns the full name
    // in package:id/video_des form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
