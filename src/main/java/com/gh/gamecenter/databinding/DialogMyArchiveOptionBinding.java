/*
 * Presents the dialog_my_archive_option layout as one object: a ConstraintLayout root, five
 * TextViews and a plain View. Each inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and then calls bind. bind finds the six child ids in sequence
 * and builds the object only when every lookup succeeds. Otherwise it turns the first missing id
 * into its resource name inside a NullPointerException.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMyArchiveOptionBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView deleteTv;

  @NotNull
  public final TextView editTv;

  /**
   * Typed as plain View, so any view carrying the id line1 is accepted.
   */
  @NotNull
  public final View line1;

  @NotNull
  public final TextView shareTv;

  @NotNull
  public final TextView titleTv;

  public DialogMyArchiveOptionBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView cancelBtn, @NotNull TextView deleteTv, @NotNull TextView editTv,
      @NotNull View line1, @NotNull TextView shareTv, @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteTv = deleteTv;
    this.editTv = editTv;
    this.line1 = line1;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogMyArchiveOptionBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups are ordered cancelBtn, deleteTv, editTv, line1, shareTv, titleTv. With shareTv
    // absent, the first four succeed, the fifth breaks out with id equal to R.id.shareTv, and
    // titleTv is not searched.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other type throws ClassCastException.
      return new DialogMyArchiveOptionBinding((ConstraintLayout) rootView, cancelBtn, deleteTv,
          editTv, line1, shareTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogMyArchiveOptionBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes wait until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogMyArchiveOptionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout root itself; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_my_archive_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
