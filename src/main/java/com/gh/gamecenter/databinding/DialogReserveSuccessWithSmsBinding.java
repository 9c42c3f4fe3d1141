/*
 * Binds the views of the dialog_reserve_success_with_sms layout to typed fields.
 * inflateWithoutParent delegates to inflate, which builds the tree, optionally adds it to a
 * parent, and passes the root to bind. bind looks up nine required children by id, throws as soon
 * as one is absent, and otherwise builds the binding around a ConstraintLayout root. An instance
 * keeps no state beyond the final view references set once in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogReserveSuccessWithSmsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAutoDownload;

  @NonNull
  public final LinearLayout flContentContainer;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to every view it references
   * in the layout, so the group's members show and hide together.
   */
  @NonNull
  public final Group gAutoDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vBackground;

  public DialogReserveSuccessWithSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAutoDownload, @NonNull LinearLayout flContentContainer,
      @NonNull Group gAutoDownload, @NonNull ImageView ivClose, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivTitle, @NonNull Space spaceBottom, @NonNull TextView tvContent,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.cbAutoDownload = cbAutoDownload;
    this.flContentContainer = flContentContainer;
    this.gAutoDownload = gAutoDownload;
    this.ivClose = ivClose;
    this.ivQuestion = ivQuestion;
    this.ivTitle = ivTitle;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReserveSuccessWithSmsBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips layout-param generation for the root, so its own layout
    // attributes wait until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReserveSuccessWithSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself. Attaching is done below, so
    // bind always receives that root and never the parent.
    View root = inflater.inflate(R.layout.dialog_reserve_success_with_sms, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReserveSuccessWithSmsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The nine lookups run in this fixed order, which follows the field names alphabetically.
      // The error therefore names the first missing child in that order: with iv_question and
      // tv_content both absent, it reports iv_question.
      id = R.id.cb_auto_download;
      CheckBox cbAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoDownload == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      LinearLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.g_auto_download;
      // The Group is found like any other child, so the layout must give the group element itself
      // the g_auto_download id.
      Group gAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (gAutoDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root is cast only after all nine children have been found. A root of another type
      // throws ClassCastException here.
      return new DialogReserveSuccessWithSmsBinding((ConstraintLayout) rootView, cbAutoDownload,
          flContentContainer, gAutoDownload, ivClose, ivQuestion, ivTitle, spaceBottom, tvContent,
          vBackground);
    }
    // The id left by the failed step is resolved to its full resource name for the message, for
    // example one ending in id/space_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
