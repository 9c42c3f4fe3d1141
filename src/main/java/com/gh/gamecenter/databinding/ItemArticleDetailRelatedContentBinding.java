/*
 * Binds the item_article_detail_related_content layout: a ConstraintLayout root with four required
 * children, cover, subtitle, title and voteAndComment. Both inflate overloads pass the inflated
 * tree to bind. bind looks up each child by id in that order and builds the binding only when all
 * four are found; otherwise it throws, naming the first missing id.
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

public final class ItemArticleDetailRelatedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voteAndComment;

  public ItemArticleDetailRelatedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView cover, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView voteAndComment) {
    this.root = rootView;
    this.cover = cover;
    this.subtitle = subtitle;
    this.title = title;
    this.voteAndComment = voteAndComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArticleDetailRelatedContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailRelatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching happens below, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_detail_related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailRelatedContentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    // If cover and subtitle are found but title is not, id holds R.id.title when the block is
    // left, and voteAndComment is never looked up.
    missingId: {
      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voteAndComment;
      TextView voteAndComment = ViewBindings.findChildViewById(rootView, id);
      if (voteAndComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ItemArticleDetailRelatedContentBinding((ConstraintLayout) rootView, cover,
          subtitle, title, voteAndComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
