/*
 * Inflates the dialog_suggest_game layout, or wraps a view already inflated from it, and holds its
 * LinearLayout root and eight named children in final fields. These are a confirm TextView, an
 * EditText, a back ImageView, a ProgressBar, a RecyclerView, a second TextView, its RelativeLayout
 * container and a title TextView. Both inflate overloads pass the new root to bind. bind looks the
 * children up in a fixed order and stops at the first missing one, so a holder exists only when
 * all eight were found.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class DialogSuggestGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogSuggestConfirm;

  @NonNull
  public final EditText dialogSuggestEdit;

  @NonNull
  public final ImageView dialogSuggestGameBack;

  @NonNull
  public final ProgressBar dialogSuggestGameLoad;

  @NonNull
  public final RecyclerView dialogSuggestGameRv;

  @NonNull
  public final TextView dialogSuggestManual;

  @NonNull
  public final RelativeLayout dialogSuggestManualContainer;

  @NonNull
  public final TextView titleTv;

  public DialogSuggestGameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSuggestConfirm, @NonNull EditText dialogSuggestEdit,
      @NonNull ImageView dialogSuggestGameBack, @NonNull ProgressBar dialogSuggestGameLoad,
      @NonNull RecyclerView dialogSuggestGameRv, @NonNull TextView dialogSuggestManual,
      @NonNull RelativeLayout dialogSuggestManualContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogSuggestConfirm = dialogSuggestConfirm;
    this.dialogSuggestEdit = dialogSuggestEdit;
    this.dialogSuggestGameBack = dialogSuggestGameBack;
    this.dialogSuggestGameLoad = dialogSuggestGameLoad;
    this.dialogSuggestGameRv = dialogSuggestGameRv;
    this.dialogSuggestManual = dialogSuggestManual;
    this.dialogSuggestManualContainer = dialogSuggestManualContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.dialog_suggest_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestGameBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it is still readable after a break. It
    // always holds the id of the lookup that failed.
    int id;
    // The eight lookups run in the order of the fields. The first null breaks out, and the later
    // lookups never run. For example, if the RecyclerView is missing, id is
    // R.id.dialog_suggest_game_rv and the three later lookups are skipped.
    missingId: {
      id = R.id.dialog_suggest_confirm;
      TextView dialogSuggestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_edit;
      EditText dialogSuggestEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestEdit == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_game_back;
      ImageView dialogSuggestGameBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestGameBack == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_game_load;
      ProgressBar dialogSuggestGameLoad = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestGameLoad == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_game_rv;
      RecyclerView dialogSuggestGameRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestGameRv == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_manual;
      TextView dialogSuggestManual = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestManual == null) {
        break missingId;
      }

      id = R.id.dialog_suggest_manual_container;
      // The container is looked up by its own id, independently of dialog_suggest_manual. Both
      // must be present, even if one sits inside the other.
      RelativeLayout dialogSuggestManualContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuggestManualContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new DialogSuggestGameBinding((LinearLayout) rootView, dialogSuggestConfirm,
          dialogSuggestEdit, dialogSuggestGameBack, dialogSuggestGameLoad, dialogSuggestGameRv,
          dialogSuggestManual, dialogSuggestManualContainer, titleTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A
    // NullPointerException is thrown, not IllegalStateException, so callers catching one type will
    // not catch the other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
