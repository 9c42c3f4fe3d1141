package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.MaxHeightLinearLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_download_link; the root is a MaxHeightLinearLayout, so the layout's top
 * element must be that class or a subclass.
 */
public final class DialogDownloadLinkBinding implements c_2 {
  @m0_2
  public final MaxHeightLinearLayout rootView;

  @m0_2
  public final TextView confirm;

  @m0_2
  public final TextView title;

  @m0_2
  public final WebView webView;

  public DialogDownloadLinkBinding(@m0_2 MaxHeightLinearLayout rootView,
      @m0_2 TextView confirm, @m0_2 TextView title, @m0_2 WebView webView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @m0_2
  public MaxHeightLinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogDownloadLinkBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogDownloadLinkBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent adds it to parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogDownloadLinkBinding bind(@m0_2 View rootView) {
    int id;
    // The first missing view stops the block and leaves id holding its ID.
    missingId: {
      id = R.id.confirm;
      TextView confirm = (TextView) d_2.a(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The view under web_view must be a WebView or a subclass, otherwise the cast throws before
      // the null check.
      WebView webView = (WebView) d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogDownloadLinkBinding((MaxHeightLinearLayout) rootView, confirm, title, webView);
    }
    // Only reached via break; the exception names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
