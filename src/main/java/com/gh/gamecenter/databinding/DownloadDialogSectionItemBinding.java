/*
 * Binds the download_dialog_section_item layout, exposing its ConstraintLayout root and two
 * required TextViews, other_version_hint and title. inflate builds the tree and hands it to bind,
 * which resolves both children and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadDialogSectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView otherVersionHint;

  @NonNull
  public final TextView title;

  public DownloadDialogSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otherVersionHint, @NonNull TextView title) {
    this.root = rootView;
    this.otherVersionHint = otherVersionHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the section root rather than the parent, while a non-null parent
    // still supplies layout params; addView attaches it afterwards and needs parent non-null.
    View root = inflater.inflate(R.layout.download_dialog_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogSectionItemBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the id of the view that was not found.
    int id;
    // other_version_hint is looked up before title, so if both are absent only other_version_hint
    // is named and title is never searched.
    missingId: {
      id = R.id.other_version_hint;
      TextView otherVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (otherVersionHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new DownloadDialogSectionItemBinding((ConstraintLayout) rootView, otherVersionHint,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
