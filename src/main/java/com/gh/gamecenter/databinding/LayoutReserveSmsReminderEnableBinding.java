/*
 * Wraps the reserve SMS reminder "enable" layout in typed references to its root ConstraintLayout
 * and four required children. Both inflate overloads build the view tree from
 * layout_reserve_sms_reminder_enable and pass it to bind. bind finds each child by id and can also
 * be called directly on a view that is already inflated. Every field is final and set once by the
 * constructor.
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

public final class LayoutReserveSmsReminderEnableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView smsEditIcon;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView smsTitleText;

  @NonNull
  public final View smsEditDivider;

  /**
   * Receives views that bind has already resolved. The field names differ from the layout ids:
   * smsEditIcon holds iv_sms_edit, phoneText holds tv_phone and smsEditDivider holds v_sms_edit.
   */
  public LayoutReserveSmsReminderEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSmsEdit, @NonNull TextView tvPhone, @NonNull TextView tvSmsTitle,
      @NonNull View vSmsEdit) {
    this.rootView = rootView;
    this.smsEditIcon = ivSmsEdit;
    this.phoneText = tvPhone;
    this.smsTitleText = tvSmsTitle;
    this.smsEditDivider = vSmsEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserveSmsReminderEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserveSmsReminderEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_reserve_sms_reminder_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserveSmsReminderEnableBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. On a break, id therefore still names the first missing
    // child, and the message below reports that child.
    missingId: {
      id = R.id.iv_sms_edit;
      ImageView ivSmsEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsEdit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms_title;
      TextView tvSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTitle == null) {
        break missingId;
      }

      id = R.id.v_sms_edit;
      View vSmsEdit = ViewBindings.findChildViewById(rootView, id);
      if (vSmsEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutReserveSmsReminderEnableBinding((ConstraintLayout) rootView, ivSmsEdit,
          tvPhone, tvSmsTitle, vSmsEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
