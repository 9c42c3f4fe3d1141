/*
 * Binds a LinearLayout-rooted layout holding a StatusBarView, a GameIconView and three text views
 * to typed final fields. Either inflate method inflates the layout unattached, optionally adds it
 * to the parent, and then calls bind. bind resolves the five children in alphabetical order and
 * throws on the first one absent. getRoot returns the same LinearLayout that bind cast and stored.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHudBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final GameIconView gameIv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView titleTv;

  public LayoutHudBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull TextView descTv, @NonNull GameIconView gameIv, @NonNull StatusBarView statusBarView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.descTv = descTv;
    this.gameIv = gameIv;
    this.statusBarView = statusBarView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to LinearLayout;
    // returning parent instead would break that cast.
    View root = inflater.inflate(R.layout.layout_hud, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHudBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The order btn, descTv, gameIv, statusBarView, titleTv fixes which id is reported: with
      // gameIv and titleTv both absent, the message names gameIv.
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.gameIv;
      GameIconView gameIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new LayoutHudBinding((LinearLayout) rootView, btn, descTv, gameIv, statusBarView,
          titleTv);
    }
    // This throws NullPointerException with the resource name, in package:id/entry form, of the
    // first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
