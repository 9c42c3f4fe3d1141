/*
 * Gives typed access to a dialog layout's FrameLayout root and its tvTitle, tvDescription and
 * tvIKnow text views. The inflate methods load the layout and pass its root to bind. bind looks
 * the three views up by id and builds the binding only when all of them are present. Otherwise it
 * throws with the name of the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWechatBindingConflictBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns without checks; only bind ensures that the fields are non-null.
   */
  public DialogWechatBindingConflictBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvIKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvIKnow = tvIKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatBindingConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatBindingConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_wechat_binding_conflict, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatBindingConflictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked as tv_description, tv_i_know, tv_title; if tv_i_know and tv_title are both missing,
    // the message names tv_i_know.
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Also requires the root to be a FrameLayout, or this cast throws ClassCastException.
      return new DialogWechatBindingConflictBinding((FrameLayout) rootView, tvDescription, tvIKnow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
