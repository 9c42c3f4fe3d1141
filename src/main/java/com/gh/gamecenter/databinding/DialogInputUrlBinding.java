/*
 * Gives typed access to the views of the dialog_input_url layout. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds confirmTv and reprintUrlEt and wraps them,
 * with the LinearLayout root, in a new instance. bind also works on a tree inflated elsewhere.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInputUrlBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView confirmTv;

  @NotNull
  public final EditText reprintUrlEt;

  public DialogInputUrlBinding(@NotNull LinearLayout rootView, @NotNull TextView confirmTv,
      @NotNull EditText reprintUrlEt) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.reprintUrlEt = reprintUrlEt;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogInputUrlBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup and leaves the block on the first miss, so the exception
    // below names exactly that view. If confirmTv is found but reprintUrlEt is not, id still holds
    // R.id.reprintUrlEt and the message ends with its resource name.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.reprintUrlEt;
      EditText reprintUrlEt = ViewBindings.findChildViewById(rootView, id);
      if (reprintUrlEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogInputUrlBinding((LinearLayout) rootView, confirmTv, reprintUrlEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogInputUrlBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogInputUrlBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params; a true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_input_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
