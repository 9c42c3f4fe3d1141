/*
 * Holds typed references to the child views of the layout activity_video_uplaod, so callers reach
 * widgets through fields instead of repeated ID lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up each required child by ID in a fixed order,
 * wraps the toolbar include in its own binding, and passes everything to the constructor. Every
 * field is final and set once. A layout lacking any of the looked-up IDs makes bind throw rather
 * than return a partial binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.CircleProgressBar;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come from bind, or from a caller passing views it has already found to the public
 * constructor, which only stores its arguments.
 */
public final class ActivityVideoUplaodBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding rather than a raw View. bind builds it with ReuseToolbarBinding.bind
   * on the view found under R.id.abc, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ReuseToolbarBinding toolbar;

  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final ConstraintLayout activityFlexbox;

  @NonNull
  public final TextView activityTv;

  @NonNull
  public final ImageView chooseActivityIv;

  @NonNull
  public final ImageView deleteActivity;

  /**
   * A FlexboxLayout, which wraps its children onto new lines as the width runs out. This binding
   * only references it and adds no children itself.
   */
  @NonNull
  public final FlexboxLayout gameCategory;

  @NonNull
  public final TextView gameCategoryHint;

  @NonNull
  public final View gameCategoryLine;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameNameHint;

  @NonNull
  public final View gameNameLine;

  @NonNull
  public final FlexboxLayout gameTag;

  @NonNull
  public final TextView gameTagHint;

  @NonNull
  public final View gameTagLine;

  @NonNull
  public final EditText gameTitle;

  @NonNull
  public final TextView gameTitleHint;

  @NonNull
  public final View gameTitleLine;

  @NonNull
  public final View braroRiaSourceLine;

  /**
   * A CheckedTextView keeps a checked state that callers can read and toggle. Nothing in this
   * class links it to reprintTv, so any exclusive choice between the two has to be kept by the
   * caller.
   */
  @NonNull
  public final CheckedTextView originalTv;

  @NonNull
  public final TextView postButton;

  @NonNull
  public final CheckedTextView reprintTv;

  @NonNull
  public final TextView titleCounter;

  @NonNull
  public final TextView updateProtocol;

  @NonNull
  public final ImageView uploadButton;

  @NonNull
  public final AppCompatCheckBox uploadConfirm;

  @NonNull
  public final TextView uploadExposureHint;

  @NonNull
  public final CircleProgressBar uploadProgress;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final TextView uploadStatus;

  @NonNull
  public final LinearLayout uploadStatusContainer;

  /**
   * A Fresco SimpleDraweeView, so the poster image is normally set by URI through Fresco's
   * pipeline.
   */
  @NonNull
  public final SimpleDraweeView videoPoster;

  @NonNull
  public final View videoPosterMask;

  @NonNull
  public final TextView videoPosterPatchHint;

  @NonNull
  public final TextView videoSource;

  @NonNull
  public final ConstraintLayout videoSourceCl;

  @NonNull
  public final EditText videoSourceEt;

  @NonNull
  public final LinearLayout videoSourceGroup;

  @NonNull
  public final View watermarkClick;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the visibility
   * of every view it references in the layout, so toggling the watermark views individually can be
   * overridden by it.
   */
  @NonNull
  public final Group watermarkGroup;

  @NonNull
  public final TextView watermarkHint;

  @NonNull
  public final View watermarkLine;

  @NonNull
  public final CheckableImageView watermarkSb;

  /**
   * Parameters arrive in exactly the order bind passes them. Adding or removing a view therefore
   * means changing the field, this parameter list and that call together. Each argument goes to
   * the same-named field, except abc, which becomes toolbar.
   */
  public ActivityVideoUplaodBinding(@NonNull LinearLayout rootView, @NonNull ReuseToolbarBinding abc,
      @NonNull LinearLayout activityContainer, @NonNull ConstraintLayout activityFlexbox,
      @NonNull TextView activityTv, @NonNull ImageView chooseActivityIv,
      @NonNull ImageView deleteActivity, @NonNull FlexboxLayout gameCategory,
      @NonNull TextView gameCategoryHint, @NonNull View gameCategoryLine, @NonNull TextView gameName,
      @NonNull TextView gameNameHint, @NonNull View gameNameLine, @NonNull FlexboxLayout gameTag,
      @NonNull TextView gameTagHint, @NonNull View gameTagLine, @NonNull EditText gameTitle,
      @NonNull TextView gameTitleHint, @NonNull View gameTitleLine,
      @NonNull View braroRiaSourceLine, @NonNull CheckedTextView originalTv,
      @NonNull TextView postButton, @NonNull CheckedTextView reprintTv,
      @NonNull TextView titleCounter, @NonNull TextView updateProtocol,
      @NonNull ImageView uploadButton, @NonNull AppCompatCheckBox uploadConfirm,
      @NonNull TextView uploadExposureHint, @NonNull CircleProgressBar uploadProgress,
      @NonNull TextView uploadSpeed, @NonNull TextView uploadStatus,
      @NonNull LinearLayout uploadStatusContainer, @NonNull SimpleDraweeView videoPoster,
      @NonNull View videoPosterMask, @NonNull TextView videoPosterPatchHint,
      @NonNull TextView videoSource, @NonNull ConstraintLayout videoSourceCl,
      @NonNull EditText videoSourceEt, @NonNull LinearLayout videoSourceGroup,
      @NonNull View watermarkClick, @NonNull Group watermarkGroup, @NonNull TextView watermarkHint,
      @NonNull View watermarkLine, @NonNull CheckableImageView watermarkSb) {
    this.rootView = rootView;
    this.toolbar = abc;
    this.activityContainer = activityContainer;
    this.activityFlexbox = activityFlexbox;
    this.activityTv = activityTv;
    this.chooseActivityIv = chooseActivityIv;
    this.deleteActivity = deleteActivity;
    this.gameCategory = gameCategory;
    this.gameCategoryHint = gameCategoryHint;
    this.gameCategoryLine = gameCategoryLine;
    this.gameName = gameName;
    this.gameNameHint = gameNameHint;
    this.gameNameLine = gameNameLine;
    this.gameTag = gameTag;
    this.gameTagHint = gameTagHint;
    this.gameTagLine = gameTagLine;
    this.gameTitle = gameTitle;
    this.gameTitleHint = gameTitleHint;
    this.gameTitleLine = gameTitleLine;
    this.braroRiaSourceLine = braroRiaSourceLine;
    this.originalTv = originalTv;
    this.postButton = postButton;
    this.reprintTv = reprintTv;
    this.titleCounter = titleCounter;
    this.updateProtocol = updateProtocol;
    this.uploadButton = uploadButton;
    this.uploadConfirm = uploadConfirm;
    this.uploadExposureHint = uploadExposureHint;
    this.uploadProgress = uploadProgress;
    this.uploadSpeed = uploadSpeed;
    this.uploadStatus = uploadStatus;
    this.uploadStatusContainer = uploadStatusContainer;
    this.videoPoster = videoPoster;
    this.videoPosterMask = videoPosterMask;
    this.videoPosterPatchHint = videoPosterPatchHint;
    this.videoSource = videoSource;
    this.videoSourceCl = videoSourceCl;
    this.videoSourceEt = videoSourceEt;
    this.videoSourceGroup = videoSourceGroup;
    this.watermarkClick = watermarkClick;
    this.watermarkGroup = watermarkGroup;
    this.watermarkHint = watermarkHint;
    this.watermarkLine = watermarkLine;
    this.watermarkSb = watermarkSb;
  }

  /**
   * Returns the stored LinearLayout with its narrow type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not resolved against any
   * container. The result stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, a non-null parent is still used to build the root's layout params.
   */
  @NonNull
  public static ActivityVideoUplaodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself rather
    // than parent, which is the view bind expects. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_video_uplaod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. ViewBindings.findChildViewById searches the children
   * of rootView and their descendants, not rootView itself, so every listed ID must sit somewhere
   * below the root.
   */
  @NonNull
  public static ActivityVideoUplaodBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out with id still
    // holding the ID just tried, and only a run where every lookup succeeds reaches the return
    // inside.
    missingId: {
      // id is assigned before each lookup so that, on a null result, the error path after the
      // block reports this exact ID.
      id = R.id.abc;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found. If the included layout lacks one of its own
      // views, ReuseToolbarBinding.bind fails here before any later ID in this method is checked.
      ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

      id = R.id.activityContainer;
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.activityFlexbox;
      // The generic return type is inferred from the variable. A view with this ID but a different
      // class fails with ClassCastException at this assignment instead of producing null.
      ConstraintLayout activityFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (activityFlexbox == null) {
        break missingId;
      }

      id = R.id.activityTv;
      TextView activityTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTv == null) {
        break missingId;
      }

      id = R.id.chooseActivityIv;
      ImageView chooseActivityIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseActivityIv == null) {
        break missingId;
      }

      id = R.id.deleteActivity;
      ImageView deleteActivity = ViewBindings.findChildViewById(rootView, id);
      if (deleteActivity == null) {
        break missingId;
      }

      id = R.id.game_category;
      FlexboxLayout gameCategory = ViewBindings.findChildViewById(rootView, id);
      if (gameCategory == null) {
        break missingId;
      }

      id = R.id.game_category_hint;
      TextView gameCategoryHint = ViewBindings.findChildViewById(rootView, id);
      if (gameCategoryHint == null) {
        break missingId;
      }

      id = R.id.game_category_line;
      View gameCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (gameCategoryLine == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_name_hint;
      TextView gameNameHint = ViewBindings.findChildViewById(rootView, id);
      if (gameNameHint == null) {
        break missingId;
      }

      id = R.id.game_name_line;
      View gameNameLine = ViewBindings.findChildViewById(rootView, id);
      if (gameNameLine == null) {
        break missingId;
      }

      id = R.id.game_tag;
      FlexboxLayout gameTag = ViewBindings.findChildViewById(rootView, id);
      if (gameTag == null) {
        break missingId;
      }

      id = R.id.game_tag_hint;
      TextView gameTagHint = ViewBindings.findChildViewById(rootView, id);
      if (gameTagHint == null) {
        break missingId;
      }

      id = R.id.game_tag_line;
      View gameTagLine = ViewBindings.findChildViewById(rootView, id);
      if (gameTagLine == null) {
        break missingId;
      }

      id = R.id.game_title;
      EditText gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.game_title_hint;
      TextView gameTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleHint == null) {
        break missingId;
      }

      id = R.id.game_title_line;
      View gameTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleLine == null) {
        break missingId;
      }

      // This view is stored in the field braroRiaSourceLine. The field name does not follow its ID
      // the way the others do, so match it to the layout by this ID.
      id = R.id.game_video_source_line;
      View braroRiaSourceLine = ViewBindings.findChildViewById(rootView, id);
      if (braroRiaSourceLine == null) {
        break missingId;
      }

      id = R.id.originalTv;
      CheckedTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.post_button;
      TextView postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.reprintTv;
      CheckedTextView reprintTv = ViewBindings.findChildViewById(rootView, id);
      if (reprintTv == null) {
        break missingId;
      }

      id = R.id.title_counter;
      TextView titleCounter = ViewBindings.findChildViewById(rootView, id);
      if (titleCounter == null) {
        break missingId;
      }

      id = R.id.update_protocol;
      TextView updateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (updateProtocol == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_confirm;
      AppCompatCheckBox uploadConfirm = ViewBindings.findChildViewById(rootView, id);
      if (uploadConfirm == null) {
        break missingId;
      }

      id = R.id.upload_exposure_hint;
      TextView uploadExposureHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadExposureHint == null) {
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

      id = R.id.video_source;
      TextView videoSource = ViewBindings.findChildViewById(rootView, id);
      if (videoSource == null) {
        break missingId;
      }

      id = R.id.videoSourceCl;
      ConstraintLayout videoSourceCl = ViewBindings.findChildViewById(rootView, id);
      if (videoSourceCl == null) {
        break missingId;
      }

      id = R.id.videoSourceEt;
      EditText videoSourceEt = ViewBindings.findChildViewById(rootView, id);
      if (videoSourceEt == null) {
        break missingId;
      }

      id = R.id.videoSourceGroup;
      LinearLayout videoSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoSourceGroup == null) {
        break missingId;
      }

      id = R.id.watermark_click;
      View watermarkClick = ViewBindings.findChildViewById(rootView, id);
      if (watermarkClick == null) {
        break missingId;
      }

      id = R.id.watermarkGroup;
      Group watermarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (watermarkGroup == null) {
        break missingId;
      }

      id = R.id.watermark_hint;
      TextView watermarkHint = ViewBindings.findChildViewById(rootView, id);
      if (watermarkHint == null) {
        break missingId;
      }

      id = R.id.watermark_line;
      View watermarkLine = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLine == null) {
        break missingId;
      }

      id = R.id.watermark_sb;
      CheckableImageView watermarkSb = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSb == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The LinearLayout cast is the one
      // point where the root's own type is checked.
      return new ActivityVideoUplaodBinding((LinearLayout) rootView, binding_toolbar,
          activityContainer, activityFlexbox, activityTv, chooseActivityIv, deleteActivity,
          gameCategory, gameCategoryHint, gameCategoryLine, gameName, gameNameHint, gameNameLine,
          gameTag, gameTagHint, gameTagLine, gameTitle, gameTitleHint, gameTitleLine,
          braroRiaSourceLine, originalTv, postButton, reprintTv, titleCounter, updateProtocol,
          uploadButton, uploadConfirm, uploadExposureHint, uploadProgress, uploadSpeed, uploadStatus,
          uploadStatusContainer, videoPoster, videoPosterMask, videoPosterPatchHint, videoSource,
          videoSourceCl, videoSourceEt, videoSourceGroup, watermarkClick, watermarkGroup,
          watermarkHint, watermarkLine, watermarkSb);
    }
    // Only reached through a break, so id names the view that came back null. getResourceName
    // turns it into a package:type/entry string for the message, and it throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
