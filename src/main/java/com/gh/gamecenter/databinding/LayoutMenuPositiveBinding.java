/*
 * Connects the layout_menu_positive layout, rooted in a RelativeLayout, to one TextView exposed as
 * answerPost. inflate builds the tree and bind finds the view with id menu_answer_post.
 * LayoutMenuGameCommentBinding uses the same id and field name, but each class inflates and
 * searches its own layout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuPositiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the view with id menu_answer_post, so the field name and the id differ.
   */
  @NonNull
  public final TextView answerPost;

  public LayoutMenuPositiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuAnswerPost) {
    this.rootView = rootView;
    this.answerPost = menuAnswerPost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.layout_menu_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPositiveBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.menu_answer_post;
      TextView menuAnswerPost = ViewBindings.findChildViewById(rootView, id);
      if (menuAnswerPost == null) {
        break missingId;
      }

      // A root element other than RelativeLayout makes this cast throw ClassCastException.
      return new LayoutMenuPositiveBinding((RelativeLayout) rootView, menuAnswerPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name from getResourceName, such as the
    // package:id/menu_answer_post form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
