/*
 * Binds a LinearLayout-rooted layout with one TextView, found under R.id.menu_answer_post, to the
 * field menuAnswerPost. The inflate methods inflate the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind finds the text view and builds the binding, or throws
 * naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMenuAnswerPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView menuAnswerPost;

  public LayoutMenuAnswerPostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuAnswerPost) {
    this.rootView = rootView;
    this.menuAnswerPost = menuAnswerPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuAnswerPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuAnswerPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so inflate returns the layout root that bind expects;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_menu_answer_post, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuAnswerPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.menu_answer_post;
      TextView menuAnswerPost = ViewBindings.findChildViewById(rootView, id);
      if (menuAnswerPost == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the lookup succeeds, so a missing child is
      // reported before a wrong root type.
      return new LayoutMenuAnswerPostBinding((LinearLayout) rootView, menuAnswerPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
