/*
 * Gives typed access to the item_game_dorsania layout: nine named views besides the root,
 * including a ProgressBar inside progressContainer and a copy ImageView beside dorsaniaCodeTv.
 * inflate creates the tree and delegates to bind. bind finds eight children by ID and takes
 * dorsaniaContent by casting the root. Any missing child aborts the whole bind with a
 * NullPointerException naming its ID, so a returned binding always has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout item_game_dorsania; dorsaniaContent is the root itself, so dorsaniaContent and rootView
 * refer to the same view.
 */
public final class ItemGameDorsaniaBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView contentTv;

  @NotNull
  public final ImageView copyDorsaniaCodeIv;

  @NotNull
  public final TextView dorsaniaCodeTv;

  @NotNull
  public final ConstraintLayout dorsaniaContent;

  @NotNull
  public final TextView dorsaniaNameTv;

  @NotNull
  public final ProgressBar dorsaniaSchedulePb;

  @NotNull
  public final ConstraintLayout progressContainer;

  @NotNull
  public final TextView receiveTv;

  @NotNull
  public final TextView remainingTv;

  /**
   * Assigns each argument to its field without checks. Callers other than bind must pass the root
   * as dorsaniaContent to keep the two fields the same view.
   */
  public ItemGameDorsaniaBinding(@NotNull ConstraintLayout rootView, @NotNull TextView contentTv,
      @NotNull ImageView copyDorsaniaCodeIv, @NotNull TextView dorsaniaCodeTv,
      @NotNull ConstraintLayout dorsaniaContent, @NotNull TextView dorsaniaNameTv,
      @NotNull ProgressBar dorsaniaSchedulePb, @NotNull ConstraintLayout progressContainer,
      @NotNull TextView receiveTv, @NotNull TextView remainingTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.copyDorsaniaCodeIv = copyDorsaniaCodeIv;
    this.dorsaniaCodeTv = dorsaniaCodeTv;
    this.dorsaniaContent = dorsaniaContent;
    this.dorsaniaNameTv = dorsaniaNameTv;
    this.dorsaniaSchedulePb = dorsaniaSchedulePb;
    this.progressContainer = progressContainer;
    this.receiveTv = receiveTv;
    this.remainingTv = remainingTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameDorsaniaBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameDorsaniaBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still using a non-null parent for layout
    // params. Attaching is done separately and needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_game_dorsania, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameDorsaniaBinding bind(@NotNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so when a search returns null, the break leaves id
    // pointing at the view that was missing.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copyDorsaniaCodeIv;
      ImageView copyDorsaniaCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyDorsaniaCodeIv == null) {
        break missingId;
      }

      id = R.id.dorsaniaCodeTv;
      TextView dorsaniaCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaCodeTv == null) {
        break missingId;
      }

      // This step assigns no id and cannot fail a lookup, so dorsaniaContent is never the view
      // named in the error. A non-ConstraintLayout root would instead throw ClassCastException
      // here.
      ConstraintLayout dorsaniaContent = (ConstraintLayout) rootView;

      id = R.id.dorsaniaNameTv;
      TextView dorsaniaNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaNameTv == null) {
        break missingId;
      }

      id = R.id.dorsaniaSchedulePb;
      ProgressBar dorsaniaSchedulePb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaSchedulePb == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.receiveTv;
      TextView receiveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.remainingTv;
      TextView remainingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView and dorsaniaContent receive the
      // same root.
      return new ItemGameDorsaniaBinding((ConstraintLayout) rootView, contentTv, copyDorsaniaCodeIv,
          dorsaniaCodeTv, dorsaniaContent, dorsaniaNameTv, dorsaniaSchedulePb, progressContainer, receiveTv,
          remainingTv);
    }
    // Reached only by a break. If receiveTv were missing, id would still hold its ID, and the
    // message would end with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
