/*
 * Holds typed references to the item_article_detail_comment_footer layout: a FrameLayout root with
 * one text view and one progress bar. Inflating and binding follow the same order as the other
 * bindings here: inflate, optionally attach, then look up the children.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

/**
 * Both child references are non-null when built through bind.
 */
public final class ItemArticleDetailCommentFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final ProgressBar progressBar;

  public ItemArticleDetailCommentFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView footerTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.footerTv = footerTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.item_article_detail_comment_footer, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailCommentFooterBinding bind(@NonNull View rootView) {
    // The first required child that is not found ends the lookup and its id is reported.
    int id;
    // If footerTv is missing, progressBar is never looked up and the error names footerTv.
    missingId: {
      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws a ClassCastException.
      return new ItemArticleDetailCommentFooterBinding((FrameLayout) rootView, footerTv,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
