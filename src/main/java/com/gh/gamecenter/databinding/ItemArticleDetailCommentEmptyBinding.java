/*
 * Holds typed references to the item_article_detail_comment_empty layout: a LinearLayout root and
 * four required children, which are three text views and one image view. Both inflate overloads
 * end in bind, which looks up the children by id before building the object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

/**
 * The root is stored twice, as rootView and as container, and bind passes the same object for
 * both.
 */
public final class ItemArticleDetailCommentEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView reuseNoneDataDescTv;

  @NonNull
  public final ImageView reuseNoneDataIv;

  @NonNull
  public final TextView reuseNoneDataTv;

  @NonNull
  public final TextView reuseResetLoadTv;

  public ItemArticleDetailCommentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView reuseNoneDataDescTv,
      @NonNull ImageView reuseNoneDataIv, @NonNull TextView reuseNoneDataTv,
      @NonNull TextView reuseResetLoadTv) {
    this.rootView = rootView;
    this.container = container;
    this.reuseNoneDataDescTv = reuseNoneDataDescTv;
    this.reuseNoneDataIv = reuseNoneDataIv;
    this.reuseNoneDataTv = reuseNoneDataTv;
    this.reuseResetLoadTv = reuseResetLoadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDetailCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDetailCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root's LayoutParams are built for the parent's type, but the root
    // is attached only by the addView below.
    View root = inflater.inflate(R.layout.item_article_detail_comment_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDetailCommentEmptyBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    LinearLayout container = (LinearLayout) rootView;

    // Only the four children are searched; container comes from the root itself, so it can never
    // be the reported missing view.
    int id;
    missingId: {
      id = R.id.reuseNoneDataDescTv;
      TextView reuseNoneDataDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataDescTv == null) {
        break missingId;
      }

      id = R.id.reuseNoneDataIv;
      ImageView reuseNoneDataIv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataIv == null) {
        break missingId;
      }

      id = R.id.reuseNoneDataTv;
      TextView reuseNoneDataTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataTv == null) {
        break missingId;
      }

      id = R.id.reuseResetLoadTv;
      TextView reuseResetLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseResetLoadTv == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so it cannot fail once that one has passed.
      return new ItemArticleDetailCommentEmptyBinding((LinearLayout) rootView, container,
          reuseNoneDataDescTv, reuseNoneDataIv, reuseNoneDataTv, reuseResetLoadTv);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
