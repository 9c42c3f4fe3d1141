/*
 * Connects the layout_menu_question_post layout, rooted in a LinearLayout, to one TextView exposed
 * as answerPost. inflate builds the tree and bind finds the view with id menu_answer_post. The
 * binding is built only if that view exists. This class shares its field name and id with the
 * comment and positive menu bindings, but uses a different root type.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuQuestionPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with id menu_answer_post, received by the constructor as menuAnswerPost.
   */
  @NonNull
  public final TextView answerPost;

  public LayoutMenuQuestionPostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuAnswerPost) {
    this.rootView = rootView;
    this.answerPost = menuAnswerPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuQuestionPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuQuestionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.layout_menu_question_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuQuestionPostBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.menu_answer_post;
      TextView menuAnswerPost = ViewBindings.findChildViewById(rootView, id);
      if (menuAnswerPost == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, unlike the
      // RelativeLayout roots of the other menu_answer_post bindings.
      return new LayoutMenuQuestionPostBinding((LinearLayout) rootView, menuAnswerPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
