/*
 * Binds the item_servers_calendar_remind layout, a ConstraintLayout root with a GameIconView and
 * four TextViews: gameName, status, subtitle and time. Every inflate path ends in bind, which
 * resolves the five children in a fixed order and constructs the binding only if all exist;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class ItemServersCalendarRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  public ItemServersCalendarRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameName, @NonNull GameIconView icon, @NonNull TextView status,
      @NonNull TextView subtitle, @NonNull TextView time) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.icon = icon;
    this.status = status;
    this.subtitle = subtitle;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServersCalendarRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout_width and layout_height of the root element get no
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServersCalendarRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; passing true instead would make inflate
    // return the parent, and bind would then receive the parent instead of the item root.
    View root = inflater.inflate(R.layout.item_servers_calendar_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServersCalendarRemindBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    // Lookups are ordered game_name, icon, status, subtitle, time; for example, with status and
    // time both missing, the block stops at status and the message names status.
    missingId: {
      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.icon;
      GameIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemServersCalendarRemindBinding((ConstraintLayout) rootView, gameName, icon,
          status, subtitle, time);
    }
    // Resolves id, still set to the failed lookup, into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
