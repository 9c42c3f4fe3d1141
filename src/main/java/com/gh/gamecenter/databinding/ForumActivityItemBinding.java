/*
 * Binds an activity row from the forum_activity_item layout: an intro picture, a title, start and
 * end time texts with a time icon, and a status CardView container with a status icon and status
 * text. inflate creates the view, attaches it to the parent only on request, and passes it to
 * bind. bind checks eight children in turn and returns a binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class ForumActivityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final SimpleDraweeView introImage;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final CardView statusContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView title;

  /**
   * Field names drop the view-type suffixes of the parameters, so endTimeTv is stored as endTime
   * and introPic as introImage.
   */
  public ForumActivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTimeTv,
      @NonNull SimpleDraweeView introPic, @NonNull TextView startTimeTv,
      @NonNull CardView statusContainer, @NonNull ImageView statusIv, @NonNull TextView statusTv,
      @NonNull ImageView timeIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTimeTv;
    this.introImage = introPic;
    this.startTime = startTimeTv;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIv;
    this.statusText = statusTv;
    this.timeIcon = timeIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's kind of
    // layout parameters, while the flag below decides whether it is attached.
    View root = inflater.inflate(R.layout.forum_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when more than one is missing; with both
    // introPic and title absent, the message names introPic.
    missingId: {
      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.introPic;
      SimpleDraweeView introPic = ViewBindings.findChildViewById(rootView, id);
      if (introPic == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      CardView statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusIv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeIv;
      ImageView timeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new ForumActivityItemBinding((ConstraintLayout) rootView, endTimeTv, introPic,
          startTimeTv, statusContainer, statusIv, statusTv, timeIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
