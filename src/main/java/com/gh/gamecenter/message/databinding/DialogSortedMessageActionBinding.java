/*
 * Binds the dialog_sorted_message_action layout, a LinearLayout holding six option texts and a
 * divider, to typed fields. inflate creates the view tree and hands it to bind. bind resolves
 * every child by id in field order and either returns a complete binding or throws naming the
 * first id it could not find.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class DialogSortedMessageActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView option1Text;

  @NonNull
  public final TextView option2Text;

  @NonNull
  public final TextView option3Text;

  /**
   * Filled from the actionDivider id and typed as a plain View, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView option4Text;

  @NonNull
  public final TextView option5Text;

  @NonNull
  public final TextView option6Text;

  public DialogSortedMessageActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView option1Text, @NonNull TextView option2Text, @NonNull TextView option3Text,
      @NonNull View divider, @NonNull TextView option4Text, @NonNull TextView option5Text,
      @NonNull TextView option6Text) {
    this.rootView = rootView;
    this.option1Text = option1Text;
    this.option2Text = option2Text;
    this.option3Text = option3Text;
    this.divider = divider;
    this.option4Text = option4Text;
    this.option5Text = option5Text;
    this.option6Text = option6Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortedMessageActionBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortedMessageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here because attaching is a separate step. With
    // attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.dialog_sorted_message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortedMessageActionBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // findChildViewById searches below rootView and skips rootView itself, so an id placed on the
    // root counts as missing. For example, if option1Text to option3Text are found but
    // actionDivider is not, the break leaves id at R.id.actionDivider and the message names that
    // view.
    missingId: {
      id = R.id.option1Text;
      TextView option1Text = ViewBindings.findChildViewById(rootView, id);
      if (option1Text == null) {
        break missingId;
      }

      id = R.id.option2Text;
      TextView option2Text = ViewBindings.findChildViewById(rootView, id);
      if (option2Text == null) {
        break missingId;
      }

      id = R.id.option3Text;
      TextView option3Text = ViewBindings.findChildViewById(rootView, id);
      if (option3Text == null) {
        break missingId;
      }

      id = R.id.actionDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.option4Text;
      TextView option4Text = ViewBindings.findChildViewById(rootView, id);
      if (option4Text == null) {
        break missingId;
      }

      id = R.id.option5Text;
      TextView option5Text = ViewBindings.findChildViewById(rootView, id);
      if (option5Text == null) {
        break missingId;
      }

      id = R.id.option6Text;
      TextView option6Text = ViewBindings.findChildViewById(rootView, id);
      if (option6Text == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Six of the arguments after rootView are TextViews, so
      // swapping any two of them would still compile, and their order must match the
      // constructor's.
      return new DialogSortedMessageActionBinding((LinearLayout) rootView, option1Text,
          option2Text, option3Text, divider, option4Text, option5Text, option6Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
