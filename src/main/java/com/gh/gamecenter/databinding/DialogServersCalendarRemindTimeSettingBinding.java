/*
 * Binds the dialog_servers_calendar_remind_time_setting layout's root and four required children
 * to typed fields. inflate builds the tree, optionally attaches it, and passes the root to bind,
 * and inflateWithoutParent is inflate with no parent. bind resolves children in a fixed order and
 * throws NullPointerException naming the first id it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendarRemindTimeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider1;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only exposes the view
   * found by id.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  public DialogServersCalendarRemindTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull View divider1, @NonNull RecyclerView rv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider1 = divider1;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServersCalendarRemindTimeSettingBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServersCalendarRemindTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs. Any
    // attach is done next via addView.
    View root = inflater.inflate(R.layout.dialog_servers_calendar_remind_time_setting, parent,
        false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServersCalendarRemindTimeSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The order is cancel, divider_1, rv, title, so if rv and title are both missing, rv is
      // reported. The divider_1 id maps to the divider1 field.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children must be present before the root is cast. A non-ConstraintLayout root
      // throws ClassCastException at this point.
      return new DialogServersCalendarRemindTimeSettingBinding((ConstraintLayout) rootView, cancel,
          divider1, rv, title);
    }
    // This resolves the remembered id to its resource name for the exception message, for example
    // one ending in id/divider_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
