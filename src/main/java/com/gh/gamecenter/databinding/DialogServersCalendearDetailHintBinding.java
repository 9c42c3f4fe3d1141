/*
 * Binds the dialog_servers_calendear_detail_hint layout, a FrameLayout root with two required
 * children, to typed fields. inflate and inflateWithoutParent build the tree and call bind. bind
 * looks up confirm and then content, and either constructs the binding or throws
 * NullPointerException naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView content;

  public DialogServersCalendearDetailHintBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView content) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServersCalendearDetailHintBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServersCalendearDetailHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. Attaching, if requested,
    // follows.
    View root = inflater.inflate(R.layout.dialog_servers_calendear_detail_hint, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServersCalendearDetailHintBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The content id is used here for an ImageView rather than a ViewStub.
      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Both children must be found before the cast. A root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogServersCalendearDetailHintBinding((FrameLayout) rootView, confirm, content);
    }
    // If confirm and content are both absent, this reports confirm, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
