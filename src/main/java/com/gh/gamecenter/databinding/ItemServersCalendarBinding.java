/*
 * Binds the item_servers_calendar layout, a ConstraintLayout root with a GameIconView, three
 * TextViews, a LinearLayout named servers and a nested ConstraintLayout named servers_container.
 * inflate creates the tree and passes it to bind, which looks up the six children one after
 * another and either builds the binding or throws naming the first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class ItemServersCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView serverCount;

  @NonNull
  public final LinearLayout servers;

  /**
   * A second ConstraintLayout besides the root; it is found by id under rootView, not taken from
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout serversContainer;

  @NonNull
  public final TextView subtitle;

  public ItemServersCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameName, @NonNull GameIconView icon, @NonNull TextView serverCount,
      @NonNull LinearLayout servers, @NonNull ConstraintLayout serversContainer,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.icon = icon;
    this.serverCount = serverCount;
    this.servers = servers;
    this.serversContainer = serversContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServersCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServersCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-specific layout params
    // while inflate still returns the root; with attachToParent true the parent must be non-null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.item_servers_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServersCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    // All six lookups must succeed; a null from any of them jumps past the return to the
    // exception, with id pointing at the lookup that failed.
    missingId: {
      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.icon;
      // The found view is cast to GameIconView by the generic return, so a different view class
      // under R.id.icon throws ClassCastException here.
      GameIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.server_count;
      TextView serverCount = ViewBindings.findChildViewById(rootView, id);
      if (serverCount == null) {
        break missingId;
      }

      id = R.id.servers;
      LinearLayout servers = ViewBindings.findChildViewById(rootView, id);
      if (servers == null) {
        break missingId;
      }

      id = R.id.servers_container;
      ConstraintLayout serversContainer = ViewBindings.findChildViewById(rootView, id);
      if (serversContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, so a root of another class
      // throws ClassCastException even after all six children were found.
      return new ItemServersCalendarBinding((ConstraintLayout) rootView, gameName, icon, serverCount,
          servers, serversContainer, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
