/*
 * Exposes the item_suggest_upload_pic layout through typed fields: its ConstraintLayout root, a
 * divider, a RecyclerView for pictures, a title and a hint label. Inflation goes through bind.
 * bind resolves the four children by id in the order divider, picList, uploadTitle, label and
 * throws on the first that is absent, so no field of a returned binding is null.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestUploadPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, so titleText comes after picList and the view with id
   * label becomes hintText; swapping the two TextView arguments would compile but mix up title and
   * hint.
   */
  public ItemSuggestUploadPicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull RecyclerView picList, @NonNull TextView titleText,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.hintText = hintText;
    this.picList = picList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while the root stays detached until addView below, which requires a parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_suggest_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestUploadPicBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      RecyclerView picList = ViewBindings.findChildViewById(rootView, R.id.picList);
      if (picList == null) {
        id = R.id.picList;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.uploadTitle);
      if (title == null) {
        id = R.id.uploadTitle;
        break missingId;
      }
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.label);
      if (hint == null) {
        id = R.id.label;
        break missingId;
      }
      // Every lookup succeeded here; the root must be a ConstraintLayout for this cast to hold.
      return new ItemSuggestUploadPicBinding((ConstraintLayout) rootView, divider, picList, title,
          hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
