/*
 * Binds the ask_subject_top_item layout, exposing its description, icon, tag and title views under
 * a ConstraintLayout root. Callers go through inflate, which inflates the layout and delegates to
 * bind, or call bind on a view they inflated themselves. bind resolves the four children in that
 * order and fails with the name of the first absent id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskSubjectTopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subjectTopDes;

  @NonNull
  public final SimpleDraweeView subjectTopIcon;

  @NonNull
  public final TextView subjectTopTag;

  @NonNull
  public final TextView subjectTopTitle;

  /**
   * The parameter names differ from the fields they fill; for example, askSubjectTopDes is stored
   * in subjectTopDes. Arguments come in the order des, icon, tag, title.
   */
  public AskSubjectTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askSubjectTopDes, @NonNull SimpleDraweeView askSubjectTopIcon,
      @NonNull TextView askSubjectTopTag, @NonNull TextView askSubjectTopTitle) {
    this.root = rootView;
    this.subjectTopDes = askSubjectTopDes;
    this.subjectTopIcon = askSubjectTopIcon;
    this.subjectTopTag = askSubjectTopTag;
    this.subjectTopTitle = askSubjectTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskSubjectTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ask_subject_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskSubjectTopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // A lookup returns null when no view below rootView carries the id. The block is then left
      // with id still naming that view, e.g. R.id.ask_subject_top_des if the description is
      // missing.
      id = R.id.ask_subject_top_des;
      TextView askSubjectTopDes = ViewBindings.findChildViewById(rootView, id);
      if (askSubjectTopDes == null) {
        break missingId;
      }

      id = R.id.ask_subject_top_icon;
      SimpleDraweeView askSubjectTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (askSubjectTopIcon == null) {
        break missingId;
      }

      id = R.id.ask_subject_top_tag;
      TextView askSubjectTopTag = ViewBindings.findChildViewById(rootView, id);
      if (askSubjectTopTag == null) {
        break missingId;
      }

      id = R.id.ask_subject_top_title;
      TextView askSubjectTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (askSubjectTopTitle == null) {
        break missingId;
      }

      return new AskSubjectTopItemBinding((ConstraintLayout) rootView, askSubjectTopDes,
          askSubjectTopIcon, askSubjectTopTag, askSubjectTopTitle);
    }
    // The message joins the fixed prefix with the resource name, so a missing tag view yields text
    // ending in id/ask_subject_top_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
