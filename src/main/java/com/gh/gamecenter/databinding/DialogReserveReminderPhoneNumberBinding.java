/*
 * Binds the views of the dialog_reserve_reminder_phone_number layout to typed fields so callers
 * can use them without their own lookups. inflate and inflateWithoutParent build the view tree
 * from that layout and pass its root to bind. bind also serves trees that were inflated elsewhere:
 * it finds each required child by id and hands them all to the constructor. An instance keeps no
 * state beyond the final view references set once in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogReserveReminderPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClose;

  public DialogReserveReminderPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull TextView tvDescription,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull View vClose) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReserveReminderPhoneNumberBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes are not turned into layout params
    // here, so whatever later adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReserveReminderPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout's own root rather than the
    // parent. The parent, when given, only shapes the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_reserve_reminder_phone_number, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReserveReminderPhoneNumberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Children are checked in this fixed order, so when several are missing the error names the
      // first one reached. For example, if both et_input and tv_title are absent, the error
      // reports et_input.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast runs only after every child has been found. A root that is not a ConstraintLayout
      // then fails here with ClassCastException.
      return new DialogReserveReminderPhoneNumberBinding((ConstraintLayout) rootView, etInput,
          ivClose, tvDescription, tvSubmit, tvTitle, vClose);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its package:type/entry
    // form, so the message ends in something like id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
