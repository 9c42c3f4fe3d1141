/*
 * Wraps the dialog_downlaod_mutex layout, a RelativeLayout root with a content text and a positive
 * text, in a binding object. Both inflate paths end in bind, which requires both texts to be
 * present below the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownlaodMutexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogPositive;

  /**
   * Takes the three views as given; bind is the path that checks them.
   */
  public DialogDownlaodMutexBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContent, @NonNull TextView dialogPositive) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogPositive = dialogPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownlaodMutexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownlaodMutexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the step below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_downlaod_mutex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownlaodMutexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialog_content is checked before dialog_positive, so if both are absent the error names
      // dialog_content.
      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      return new DialogDownlaodMutexBinding((RelativeLayout) rootView, dialogContent,
          dialogPositive);
    }
    // Reached only through a break, with id holding the failed lookup; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
