/*
 * Exposes the twelve required children of the dialog_choose_game_collection_cover_type layout, a
 * ConstraintLayout root, as final fields. The defaultUpload and localUpload groups each have a
 * ConstraintLayout container plus title and description texts. The rest are three plain View
 * dividers, a cancel text, recommentTv and a title. Construction runs from inflate to bind to the
 * constructor. bind is the only place that checks presence, resolving ids one by one and stopping
 * at the first null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseGameCollectionCoverTypeBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, stored already cast.
   */
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final ConstraintLayout defaultUploadContainer;

  @NotNull
  public final TextView defaultUploadDesTv;

  @NotNull
  public final TextView defaultUploadTitleTv;

  /**
   * The three dividers are typed only as View, so an element of any class satisfies their lookups.
   */
  @NotNull
  public final View line1;

  @NotNull
  public final View line2;

  @NotNull
  public final View line3;

  @NotNull
  public final ConstraintLayout localUploadContainer;

  @NotNull
  public final TextView localUploadDesTv;

  @NotNull
  public final TextView localUploadTitleTv;

  @NotNull
  public final TextView recommentTv;

  @NotNull
  public final TextView titleTv;

  /**
   * Thirteen parameters in a fixed order, many of the same type. Swapping two TextView arguments
   * still compiles, so callers other than bind must match this order exactly.
   */
  public DialogChooseGameCollectionCoverTypeBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView cancelBtn, @NotNull ConstraintLayout defaultUploadContainer,
      @NotNull TextView defaultUploadDesTv, @NotNull TextView defaultUploadTitleTv,
      @NotNull View line1, @NotNull View line2, @NotNull View line3,
      @NotNull ConstraintLayout localUploadContainer, @NotNull TextView localUploadDesTv,
      @NotNull TextView localUploadTitleTv, @NotNull TextView recommentTv,
      @NotNull TextView titleTv) {
    this.root = rootView;
    this.cancelBtn = cancelBtn;
    this.defaultUploadContainer = defaultUploadContainer;
    this.defaultUploadDesTv = defaultUploadDesTv;
    this.defaultUploadTitleTv = defaultUploadTitleTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.localUploadContainer = localUploadContainer;
    this.localUploadDesTv = localUploadDesTv;
    this.localUploadTitleTv = localUploadTitleTv;
    this.recommentTv = recommentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static DialogChooseGameCollectionCoverTypeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChooseGameCollectionCoverTypeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root equal to the layout's own
    // ConstraintLayout, which bind's cast depends on. With attachToRoot true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_choose_game_collection_cover_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChooseGameCollectionCoverTypeBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Twelve lookups run in field order, and the first null ends the block. For example, if line2
    // and recommentTv are both missing, cancelBtn through line1 succeed, the break happens at
    // line2, and only line2 is reported.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.defaultUploadContainer;
      ConstraintLayout defaultUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultUploadContainer == null) {
        break missingId;
      }

      id = R.id.defaultUploadDesTv;
      TextView defaultUploadDesTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultUploadDesTv == null) {
        break missingId;
      }

      id = R.id.defaultUploadTitleTv;
      TextView defaultUploadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultUploadTitleTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.localUploadContainer;
      ConstraintLayout localUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (localUploadContainer == null) {
        break missingId;
      }

      id = R.id.localUploadDesTv;
      TextView localUploadDesTv = ViewBindings.findChildViewById(rootView, id);
      if (localUploadDesTv == null) {
        break missingId;
      }

      id = R.id.localUploadTitleTv;
      TextView localUploadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (localUploadTitleTv == null) {
        break missingId;
      }

      // Looked up by the exact id recommentTv, so the layout must use the same spelling.
      id = R.id.recommentTv;
      TextView recommentTv = ViewBindings.findChildViewById(rootView, id);
      if (recommentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast is the last step that can
      // still fail.
      return new DialogChooseGameCollectionCoverTypeBinding((ConstraintLayout) rootView, cancelBtn,
          defaultUploadContainer, defaultUploadDesTv, defaultUploadTitleTv, line1, line2, line3,
          localUploadContainer, localUploadDesTv, localUploadTitleTv, recommentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
