/*
 * Inflates the community_video_draft_item layout and binds its views to final fields: inflate
 * builds the view tree and passes its root to bind, which looks up three TextViews by id and
 * creates the binding. The root ConstraintLayout is stored twice, as rootView and as
 * askQuestionsNewItem, so both fields refer to the same object. Call bind directly when the view
 * tree already exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommunityPrivoRioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView articleDraftCommunityName;

  @NonNull
  public final TextView articleDraftDelete;

  @NonNull
  public final TextView articleDraftTitle;

  @NonNull
  public final ConstraintLayout askQuestionsNewItem;

  public CommunityPrivoRioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleDraftCommunityName, @NonNull TextView articleDraftDelete,
      @NonNull TextView articleDraftTitle, @NonNull ConstraintLayout askQuestionsNewItem) {
    this.rootView = rootView;
    this.articleDraftCommunityName = articleDraftCommunityName;
    this.articleDraftDelete = articleDraftDelete;
    this.articleDraftTitle = articleDraftTitle;
    this.askQuestionsNewItem = askQuestionsNewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPrivoRioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPrivoRioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent still supplies layout params. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.community_video_draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPrivoRioItemBinding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.article_draft_community_name;
      TextView articleDraftCommunityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleDraftCommunityName == null) {
        break missingId;
      }

      id = R.id.article_draft_delete;
      TextView articleDraftDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleDraftDelete == null) {
        break missingId;
      }

      id = R.id.article_draft_title;
      TextView articleDraftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleDraftTitle == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, so it can never be the missing view; a
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout askQuestionsNewItem = (ConstraintLayout) rootView;

      return new CommunityPrivoRioItemBinding((ConstraintLayout) rootView,
          articleDraftCommunityName, articleDraftDelete, articleDraftTitle, askQuestionsNewItem);
    }
    // id still holds the value set just before the failed lookup. For example, if
    // article_draft_delete is absent, the first check passes and the second breaks, so the message
    // names article_draft_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
