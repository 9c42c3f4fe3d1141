/*
 * Inflates or wraps the dialog_reserve_item layout and holds its ConstraintLayout root with two
 * children, a TextView and a GameIconView. bind finds gameNameTv first and icon second. It builds
 * the binding when both exist and otherwise throws a NullPointerException naming the first missing
 * id.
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

import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.resources.R;

public final class DialogReserveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final GameIconView icon;

  public DialogReserveItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameNameTv,
      @NonNull GameIconView icon) {
    root = rootView;
    this.gameNameTv = gameNameTv;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReserveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing attachment lets the root take layout parameters from it;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_reserve_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReserveItemBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      id = R.id.gameNameTv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      // With gameNameTv absent, the block breaks here before icon is searched, so the message
      // names gameNameTv even if icon is also missing.
      if (gameNameTv == null) {
        break missingId;
      }

      // The view found under icon must be a GameIconView or the assignment throws
      // ClassCastException.
      id = R.id.icon;
      GameIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a ConstraintLayout or a subclass.
      return new DialogReserveItemBinding((ConstraintLayout) rootView, gameNameTv, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
