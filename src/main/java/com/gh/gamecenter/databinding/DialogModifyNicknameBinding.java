/*
 * Binds the dialog_modify_nickname layout, a LinearLayout root with three TextViews and an
 * EditText. bind looks up dialog_nickname_cancel, dialog_nickname_confirm, dialog_nickname_input
 * and dialog_nickname_title in that order. It stops at the first that is missing and throws with
 * that view's resource name, so it returns an object only when all four exist. The inflate
 * overloads inflate the layout and route its root through the same bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogModifyNicknameBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView dialogNicknameCancel;

  @NotNull
  public final TextView dialogNicknameConfirm;

  /**
   * The only editable view in this binding; its text is read from and written to this field by
   * callers.
   */
  @NotNull
  public final EditText dialogNicknameInput;

  @NotNull
  public final TextView dialogNicknameTitle;

  /**
   * Takes the views as given with no null checks; bind is the path that guarantees each argument
   * was found.
   */
  public DialogModifyNicknameBinding(@NotNull LinearLayout rootView,
      @NotNull TextView dialogNicknameCancel, @NotNull TextView dialogNicknameConfirm,
      @NotNull EditText dialogNicknameInput, @NotNull TextView dialogNicknameTitle) {
    this.rootView = rootView;
    this.dialogNicknameCancel = dialogNicknameCancel;
    this.dialogNicknameConfirm = dialogNicknameConfirm;
    this.dialogNicknameInput = dialogNicknameInput;
    this.dialogNicknameTitle = dialogNicknameTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogModifyNicknameBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Setting id before each lookup ties the exception text to the failing view. A layout missing
    // only dialog_nickname_title passes the first three checks and breaks out on the fourth.
    missingId: {
      id = R.id.dialog_nickname_cancel;
      TextView dialogNicknameCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNicknameCancel == null) {
        break missingId;
      }

      id = R.id.dialog_nickname_confirm;
      TextView dialogNicknameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogNicknameConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_nickname_input;
      EditText dialogNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogNicknameInput == null) {
        break missingId;
      }

      id = R.id.dialog_nickname_title;
      TextView dialogNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNicknameTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new DialogModifyNicknameBinding((LinearLayout) rootView, dialogNicknameCancel,
          dialogNicknameConfirm, dialogNicknameInput, dialogNicknameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogModifyNicknameBinding inflate(@NotNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogModifyNicknameBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
