/*
 * Holds typed references to the views of the reserve SMS reminder "unable" layout: its root
 * ConstraintLayout and five required children. Either inflate overload builds the tree from
 * layout_reserve_sms_reminder_unable and hands it to bind. bind resolves the children by id in a
 * fixed order and throws if one is absent; it also works on an already inflated view. The fields
 * are final, so a binding keeps pointing at the same views for its whole lifetime.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutReserveSmsReminderUnableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView smsAddIcon;

  @NonNull
  public final TextView reminderDescriptionText;

  @NonNull
  public final TextView reminderOpenText;

  @NonNull
  public final TextView reminderTitleText;

  @NonNull
  public final View smsAddDivider;

  /**
   * Called by bind only after every child has been found. Ids map to fields as follows: iv_sms_add
   * becomes smsAddIcon, tv_sms_reminder_open becomes reminderOpenText and v_sms_add becomes
   * smsAddDivider.
   */
  public LayoutReserveSmsReminderUnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSmsAdd, @NonNull TextView tvSmsReminderDescription,
      @NonNull TextView tvSmsReminderOpen, @NonNull TextView tvSmsReminderTitle,
      @NonNull View vSmsAdd) {
    this.rootView = rootView;
    this.smsAddIcon = ivSmsAdd;
    this.reminderDescriptionText = tvSmsReminderDescription;
    this.reminderOpenText = tvSmsReminderOpen;
    this.reminderTitleText = tvSmsReminderTitle;
    this.smsAddDivider = vSmsAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserveSmsReminderUnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserveSmsReminderUnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. A true value with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_reserve_sms_reminder_unable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserveSmsReminderUnableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: iv_sms_add, description, open, title, v_sms_add. For example, if
    // the first two exist but the open text is absent, the block is left with id still set to
    // tv_sms_reminder_open, and the exception names that id.
    missingId: {
      id = R.id.iv_sms_add;
      ImageView ivSmsAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsAdd == null) {
        break missingId;
      }

      id = R.id.tv_sms_reminder_description;
      TextView tvSmsReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsReminderDescription == null) {
        break missingId;
      }

      id = R.id.tv_sms_reminder_open;
      TextView tvSmsReminderOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsReminderOpen == null) {
        break missingId;
      }

      id = R.id.tv_sms_reminder_title;
      TextView tvSmsReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsReminderTitle == null) {
        break missingId;
      }

      id = R.id.v_sms_add;
      View vSmsAdd = ViewBindings.findChildViewById(rootView, id);
      if (vSmsAdd == null) {
        break missingId;
      }

      return new LayoutReserveSmsReminderUnableBinding((ConstraintLayout) rootView, ivSmsAdd,
          tvSmsReminderDescription, tvSmsReminderOpen, tvSmsReminderTitle, vSmsAdd);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
