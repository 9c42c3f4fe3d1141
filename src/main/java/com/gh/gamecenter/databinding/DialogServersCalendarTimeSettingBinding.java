/*
 * Binds the dialog_servers_calendar_time_setting layout's ConstraintLayout root and ten required
 * children to typed fields. These children include three WheelView instances and the views around
 * them. inflate builds the tree, attaches it only when asked, and passes the layout root to bind.
 * bind resolves every child by id in a fixed order and throws NullPointerException naming the
 * first one it cannot find. The binding holds only the final view references set once in its
 * constructor and configures none of them.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendarTimeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * This is one of three WheelView fields, together with hour and minute. The binding only finds
   * these views; it sets no items or listeners on them.
   */
  @NonNull
  public final WheelView date;

  @NonNull
  public final LinearLayout datetimePicker;

  /**
   * datetimePickerMaskBottom, datetimePickerMaskTop and datetimePickerSelectBg are plain View
   * fields, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View datetimePickerMaskBottom;

  @NonNull
  public final View datetimePickerMaskTop;

  @NonNull
  public final View datetimePickerSelectBg;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final TextView title;

  public DialogServersCalendarTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull WheelView date,
      @NonNull LinearLayout datetimePicker, @NonNull View datetimePickerMaskBottom,
      @NonNull View datetimePickerMaskTop, @NonNull View datetimePickerSelectBg,
      @NonNull WheelView hour, @NonNull WheelView minute, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.date = date;
    this.datetimePicker = datetimePicker;
    this.datetimePickerMaskBottom = datetimePickerMaskBottom;
    this.datetimePickerMaskTop = datetimePickerMaskTop;
    this.datetimePickerSelectBg = datetimePickerSelectBg;
    this.hour = hour;
    this.minute = minute;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServersCalendarTimeSettingBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServersCalendarTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which is what bind
    // needs. Any attach is done next.
    View root = inflater.inflate(R.layout.dialog_servers_calendar_time_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServersCalendarTimeSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Ten lookups run in this order: cancel, confirm, date, datetime_picker, the two masks,
      // select_bg, hour, minute, title. If hour and title are both missing, the error names hour
      // because it comes first.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date;
      WheelView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.datetime_picker;
      LinearLayout datetimePicker = ViewBindings.findChildViewById(rootView, id);
      if (datetimePicker == null) {
        break missingId;
      }

      id = R.id.datetime_picker_mask_bottom;
      View datetimePickerMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (datetimePickerMaskBottom == null) {
        break missingId;
      }

      id = R.id.datetime_picker_mask_top;
      View datetimePickerMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (datetimePickerMaskTop == null) {
        break missingId;
      }

      id = R.id.datetime_picker_select_bg;
      View datetimePickerSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (datetimePickerSelectBg == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all ten children have been found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogServersCalendarTimeSettingBinding((ConstraintLayout) rootView, cancel,
          confirm, date, datetimePicker, datetimePickerMaskBottom, datetimePickerMaskTop,
          datetimePickerSelectBg, hour, minute, title);
    }
    // The failing id becomes its full resource name, so a missing minute wheel yields a message
    // ending in id/minute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
