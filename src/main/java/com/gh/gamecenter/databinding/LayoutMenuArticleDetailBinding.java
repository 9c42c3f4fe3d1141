/*
 * Binds a RelativeLayout-rooted layout with one TextView, found under R.id.followBtn, to the field
 * followBtn. Both inflate methods inflate the layout without attaching, add it to the parent only
 * when asked, and then call bind. bind either returns a binding holding the root and that text
 * view or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMenuArticleDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView followBtn;

  public LayoutMenuArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView followBtn) {
    this.rootView = rootView;
    this.followBtn = followBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the RelativeLayout root rather than parent, which is what bind
    // casts below.
    View root = inflater.inflate(R.layout.layout_menu_article_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuArticleDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.followBtn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      // The root is cast only after the text view is found; a root that is not a RelativeLayout
      // then throws ClassCastException.
      return new LayoutMenuArticleDetailBinding((RelativeLayout) rootView, followBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
