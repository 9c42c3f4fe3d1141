/*
 * Binds the dialog_installed_game layout: a LinearLayout root holding dialog_cancel and dialog_ok
 * TextViews and a RecyclerView. bind checks the three ids in turn and builds an instance only when
 * all are present. Otherwise it throws a NullPointerException that carries the missing view's
 * resource name. The inflate overloads create the tree first and then call bind, so both paths
 * produce the same result.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInstalledGameBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView dialogCancel;

  /**
   * This field is only the RecyclerView itself; its adapter and layout manager are set by whoever
   * uses the binding.
   */
  @NotNull
  public final RecyclerView dialogInstalledGameRv;

  @NotNull
  public final TextView dialogOk;

  public DialogInstalledGameBinding(@NotNull LinearLayout rootView,
      @NotNull TextView dialogCancel, @NotNull RecyclerView dialogInstalledGameRv,
      @NotNull TextView dialogOk) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogInstalledGameRv = dialogInstalledGameRv;
    this.dialogOk = dialogOk;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogInstalledGameBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, a layout without dialog_ok reaches the throw with id equal to R.id.dialog_ok.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_installed_game_rv;
      RecyclerView dialogInstalledGameRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstalledGameRv == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new DialogInstalledGameBinding((LinearLayout) rootView, dialogCancel,
          dialogInstalledGameRv, dialogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogInstalledGameBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogInstalledGameBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_installed_game, parent, false);
    // The view is added only after inflation with attachToRoot false, so a true attachToParent
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
