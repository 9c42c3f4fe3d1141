/*
 * Binds the app update dialog layout. A RelativeLayout root holds two included sub-layouts, and
 * each is wrapped in its own binding class, not a plain view. Both inflate overloads reach bind.
 * bind finds each container view by id and immediately builds the nested binding from it. The
 * update hint container comes first and the updating container second, so a missing second
 * container is reported only after the first nested binding is built.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * These fields are bindings rather than views; their root views are the container views found by
   * id in bind.
   */
  @NonNull
  public final AppUpdateHintDialogBinding updateHintContainerView;

  @NonNull
  public final AppUpdatingDialogBinding updatingContainerView;

  public DialogUpdateBinding(@NonNull RelativeLayout root,
      @NonNull AppUpdateHintDialogBinding updateHintContainerView,
      @NonNull AppUpdatingDialogBinding updatingContainerView) {
    this.root = root;
    this.updateHintContainerView = updateHintContainerView;
    this.updatingContainerView = updatingContainerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.updateHintContainerView;
      View updateHintContainerView = ViewBindings.findChildViewById(rootView, id);
      if (updateHintContainerView == null) {
        break missingId;
      }
      // The nested binding is built from the found container, so that container's own children are
      // resolved by AppUpdateHintDialogBinding.bind before the second container is searched.
      AppUpdateHintDialogBinding binding_updateHintContainerView = AppUpdateHintDialogBinding.bind(updateHintContainerView);

      id = R.id.updatingContainerView;
      View updatingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (updatingContainerView == null) {
        break missingId;
      }
      // The second container is handled the same way, with the nested binding built from the view
      // found under updatingContainerView.
      AppUpdatingDialogBinding binding_updatingContainerView = AppUpdatingDialogBinding.bind(updatingContainerView);

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new DialogUpdateBinding((RelativeLayout) rootView, binding_updateHintContainerView,
          binding_updatingContainerView);
    }
    // id holds the container that was not found, for example R.id.updatingContainerView when the
    // hint container was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
