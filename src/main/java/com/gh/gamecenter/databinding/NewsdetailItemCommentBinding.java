/*
 * Wraps the newsdetail_item_comment layout, whose LinearLayout root holds a single required
 * TextView. inflate builds the view and hands it to bind, which either returns the binding or
 * throws a NullPointerException naming the missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsdetailItemCommentBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView newsdetailItemComment;

  public NewsdetailItemCommentBinding(@NotNull LinearLayout rootView,
      @NotNull TextView newsdetailItemComment) {
    this.rootView = rootView;
    this.newsdetailItemComment = newsdetailItemComment;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static NewsdetailItemCommentBinding bind(@NotNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the error path after the block can name it.
      id = R.id.newsdetail_item_comment;
      TextView newsdetailItemComment = ViewBindings.findChildViewById(rootView, id);
      // A null result exits the labeled block early, so the constructor below runs only when the
      // TextView was found.
      if (newsdetailItemComment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException.
      return new NewsdetailItemCommentBinding((LinearLayout) rootView, newsdetailItemComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static NewsdetailItemCommentBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static NewsdetailItemCommentBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent contributes only layout params; if attachToParent
    // is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.newsdetail_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
