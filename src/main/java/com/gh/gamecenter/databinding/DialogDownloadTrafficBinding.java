/*
 * Binds the dialog_download_traffic layout: a root FrameLayout and three required TextViews, kept
 * as final fields. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id and, only when all three are found, calls the constructor, so a binding never
 * holds a null view. If any child is absent, bind throws a NullPointerException that names the
 * first missing id, and no binding is created.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views, so callers skip repeated id lookups; getRoot returns the
 * same FrameLayout the children were found under.
 */
public final class DialogDownloadTrafficBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView allowAlways;

  @NonNull
  public final TextView allowOnce;

  @NonNull
  public final TextView wifiAuto;

  public DialogDownloadTrafficBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allowAlways, @NonNull TextView allowOnce, @NonNull TextView wifiAuto) {
    this.rootView = rootView;
    this.allowAlways = allowAlways;
    this.allowOnce = allowOnce;
    this.wifiAuto = wifiAuto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater generates no LayoutParams for the root, so the root's layout_
   * attributes take effect only once the caller adds it to a container.
   */
  @NonNull
  public static DialogDownloadTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies LayoutParams here and
    // attaching is done by hand below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_download_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTrafficBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; if
      // allow_once alone is absent, the message names allow_once rather than allow_always.
      id = R.id.allow_always;
      TextView allowAlways = ViewBindings.findChildViewById(rootView, id);
      if (allowAlways == null) {
        break missingId;
      }

      id = R.id.allow_once;
      TextView allowOnce = ViewBindings.findChildViewById(rootView, id);
      if (allowOnce == null) {
        break missingId;
      }

      id = R.id.wifi_auto;
      TextView wifiAuto = ViewBindings.findChildViewById(rootView, id);
      if (wifiAuto == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout; any other root type throws
      // ClassCastException here even when all three children exist.
      return new DialogDownloadTrafficBinding((FrameLayout) rootView, allowAlways, allowOnce,
          wifiAuto);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
