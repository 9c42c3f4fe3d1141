/*
 * Collects the eight views of the dialog_community layout into one object: a ConstraintLayout
 * root, a LinearLayout content container, two content texts, a line view, negative and positive
 * texts and a title. inflate builds the layout and passes it to bind, which resolves the seven
 * children in a fixed order and stops at the first one that is absent. The fields never change
 * after construction, so callers read the views directly from them.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentDes;

  @NonNull
  public final TextView contentTitle;

  /**
   * Held as a plain View because bind applies no cast to it; a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are and does no lookup or check of its own, so callers outside
   * bind must pass matching views.
   */
  public DialogCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView contentDes,
      @NonNull TextView contentTitle, @NonNull View line, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentDes = contentDes;
    this.contentTitle = contentTitle;
    this.line = line;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use the layout's snake_case ids, such as content_container, while the fields use
      // camelCase names.
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_des;
      TextView contentDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentDes == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other lookups this one is not cast, so it cannot throw ClassCastException.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCommunityBinding((ConstraintLayout) rootView, contentContainer, contentDes,
          contentTitle, line, negative, positive, title);
    }
    // If only contentDes is missing, the block breaks after contentContainer succeeded, with id
    // still holding content_des, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
