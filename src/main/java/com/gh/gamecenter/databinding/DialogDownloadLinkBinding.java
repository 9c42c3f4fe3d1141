/*
 * Binds the dialog_download_link layout, whose root is a MaxHeightLinearLayout, to its confirm
 * text, title text and WebView. bind finds the three children in the order confirm, title,
 * web_view and builds the binding only when each of them exists. Otherwise it throws, naming the
 * first one that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.MaxHeightLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownloadLinkBinding implements ViewBinding {
  /**
   * Kept with its MaxHeightLinearLayout type, and getRoot returns it with that type rather than as
   * a plain View.
   */
  @NonNull
  public final MaxHeightLinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  public DialogDownloadLinkBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull TextView confirm, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MaxHeightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_download_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to MaxHeightLinearLayout throws ClassCastException if the root is of another
      // type.
      return new DialogDownloadLinkBinding((MaxHeightLinearLayout) rootView, confirm, title, webView);
    }
    // Converts the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
