/*
 * Inflates or wraps the shortcut permission tips dialog layout and keeps typed references to its
 * RelativeLayout root and three text views. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order, then either builds the binding or throws an exception
 * naming the first id it could not find.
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

public final class DialogShortcutPermissionTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView positiveTv;

  public DialogShortcutPermissionTipsBinding(@NonNull RelativeLayout root,
      @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull TextView positiveTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShortcutPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a container and leaves it
    // detached, ready for a dialog to take as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, with attaching
    // left to the step below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shortcut_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutPermissionTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.positiveTv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type fails here
      // with a ClassCastException, not with the missing-view error.
      return new DialogShortcutPermissionTipsBinding((RelativeLayout) rootView, cancelTv,
          contentTv, positiveTv);
    }
    // This line is reached only through a break, so id holds the id that failed. For example, if
    // cancelTv is found but contentTv is not, id is still R.id.contentTv and the message gives
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
