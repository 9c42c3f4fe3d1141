/*
 * Wraps an inflated web page screen layout so callers reach its root and seven child views through
 * typed fields instead of repeated lookups. Either inflate overload inflates the layout detached,
 * optionally adds it to the parent, then hands the root to bind. bind resolves every child id
 * below that root in a fixed order and builds the object only when all are found. A missing id
 * ends in a NullPointerException naming that resource, and a root that is not a
 * MaterializedRelativeLayout fails on the cast.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.NestedScrollWebView2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the constructor, which does no lookup or checking of its own,
 * so anything built directly must be given views from one inflated tree.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeBtn;

  @NonNull
  public final CoordinatorLayout doNotDeleteThisEmptyLayout;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final RelativeLayout newsBottom;

  @NonNull
  public final TextView webComment;

  @NonNull
  public final ProgressBar webProgressbar;

  @NonNull
  public final NestedScrollWebView2 webview;

  public FragmentWebBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull RelativeLayout closeBtn, @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout,
      @NonNull FrameLayout fullscreenContainer, @NonNull RelativeLayout newsBottom,
      @NonNull TextView webComment, @NonNull ProgressBar webProgressbar,
      @NonNull NestedScrollWebView2 webview) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
    this.fullscreenContainer = fullscreenContainer;
    this.newsBottom = newsBottom;
    this.webComment = webComment;
    this.webProgressbar = webProgressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root from the parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      RelativeLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout doNotDeleteThisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDeleteThisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.news_bottom;
      RelativeLayout newsBottom = ViewBindings.findChildViewById(rootView, id);
      if (newsBottom == null) {
        break missingId;
      }

      id = R.id.web_comment;
      TextView webComment = ViewBindings.findChildViewById(rootView, id);
      if (webComment == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar webProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      NestedScrollWebView2 webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes the layout's root type.
      return new FragmentWebBinding((MaterializedRelativeLayout) rootView, closeBtn,
          doNotDeleteThisEmptyLayout, fullscreenContainer, newsBottom, webComment, webProgressbar,
          webview);
    }
    // getResourceName turns the integer id of the failed lookup into its package:id/name form, so
    // a missing web_comment gives a message ending in id/web_comment; if webview is also absent,
    // web_comment is still the one reported because it is checked fifth and webview seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
