/*
 * Wraps the root RelativeLayout of the forum_article_ask_list_skeleton layout and exposes no child
 * views. inflate builds the layout and passes it to bind, which only checks the root for null and
 * then casts it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

import java.util.Objects;

public final class ForumArticleAskListSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ForumArticleAskListSkeletonBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForumArticleAskListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumArticleAskListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.forum_article_ask_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ForumArticleAskListSkeletonBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null root fails here
    // with the message rootView rather than at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ForumArticleAskListSkeletonBinding((RelativeLayout) rootView);
  }
}
