/*
 * Binds the item_choose_section_dialog layout to a ConstraintLayout root, the sectionName text and
 * the selectedIv image. The inflate overloads inflate the layout, attach it only on request, and
 * pass it to bind. bind looks up the two ids in order and throws on the first one that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChooseSectionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final ImageView selectedIv;

  public ItemChooseSectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionName, @NonNull ImageView selectedIv) {
    this.root = rootView;
    this.sectionName = sectionName;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChooseSectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only. The addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_section_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If sectionName is found but selectedIv is not, id holds R.id.selectedIv at the break, and the
   * message names that resource.
   */
  @NonNull
  public static ItemChooseSectionDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.sectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast requires rootView to be a
      // ConstraintLayout.
      return new ItemChooseSectionDialogBinding((ConstraintLayout) rootView, sectionName,
          selectedIv);
    }
    // Converts the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
