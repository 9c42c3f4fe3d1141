/*
 * Binds the comment_head_item layout, a LinearLayout root holding a plain View under
 * comment_head_line and a TextView under comment_head_title. The inflate methods create the tree
 * and pass its root to bind. bind resolves both ids, comment_head_line first, and throws a
 * NullPointerException naming the first one that is absent.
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

import com.gh.gamecenter.res.R;

public final class CommentHeadItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View commentHeadLine;

  @NonNull
  public final TextView commentHeadTitle;

  public CommentHeadItemBinding(@NonNull LinearLayout rootView, @NonNull View commentHeadLine,
      @NonNull TextView commentHeadTitle) {
    this.rootView = rootView;
    this.commentHeadLine = commentHeadLine;
    this.commentHeadTitle = commentHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView below throw; otherwise the parent
    // only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.comment_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeadItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.comment_head_line;
      View commentHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (commentHeadLine == null) {
        break missingId;
      }

      id = R.id.comment_head_title;
      TextView commentHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentHeadTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new CommentHeadItemBinding((LinearLayout) rootView, commentHeadLine, commentHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
