/*
 * Binds the popup_accelerate_notification layout: a description TextView, a GameIconView and a
 * game name TextView under a root FrameLayout. Both inflate overloads produce a detached root and
 * hand it to bind, which resolves the three children by id and builds the binding only when all of
 * them are found. A missing child ends in a NullPointerException carrying its resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class PopupAccelerateNotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameNameText;

  /**
   * descTv and gameNameTv are both TextViews, so their positions here must match bind's call, or
   * the two fields would be swapped without a compile error.
   */
  public PopupAccelerateNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descTv, @NonNull GameIconView gameIconView, @NonNull TextView gameNameTv) {
    this.rootView = rootView;
    this.descText = descTv;
    this.gameIcon = gameIconView;
    this.gameNameText = gameNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAccelerateNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAccelerateNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the result is the layout's own root, whose layout params
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.popup_accelerate_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAccelerateNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go descTv, gameIconView, gameNameTv. For example, if only gameNameTv is absent, the
    // first two succeed and id is left at R.id.gameNameTv for the message.
    missingId: {
      id = R.id.descTv;
      TextView descText = ViewBindings.findChildViewById(rootView, R.id.descTv);
      if (descText != null) {
        id = R.id.gameIconView;
        GameIconView gameIcon = ViewBindings.findChildViewById(rootView, R.id.gameIconView);
        if (gameIcon != null) {
          id = R.id.gameNameTv;
          TextView gameNameText = ViewBindings.findChildViewById(rootView, R.id.gameNameTv);
          if (gameNameText != null) {
            // The root is cast to FrameLayout here, which throws ClassCastException if the
            // layout's root is another type.
            return new PopupAccelerateNotificationBinding((FrameLayout) rootView, descText,
                gameIcon, gameNameText);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
