/*
 * Wraps the dialog_install_permission layout in an object with one final field per view: a
 * FrameLayout root, four TextViews, two ImageViews and a LottieAnimationView. inflate builds the
 * tree from the layout and passes its root to bind. bind looks up the seven child ids one by one
 * and stops at the first that is absent, throwing instead of returning a partly filled object.
 * Callers then read the fields, or take the root from getRoot to place it in a dialog.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInstallPermissionBinding implements ViewBinding {
  @NotNull
  public final FrameLayout rootView;

  @NotNull
  public final TextView activateTv;

  @NotNull
  public final ImageView closeIv;

  @NotNull
  public final TextView closeTv;

  @NotNull
  public final TextView contentTv;

  @NotNull
  public final ImageView notificationIv;

  /**
   * Typed as LottieAnimationView, so its animation methods are reachable without a cast.
   */
  @NotNull
  public final LottieAnimationView switchLottie;

  @NotNull
  public final TextView titleTv;

  /**
   * Stores the views without null checks; bind passes only views it has found, so instances made
   * through bind have no null field.
   */
  public DialogInstallPermissionBinding(@NotNull FrameLayout rootView,
      @NotNull TextView activateTv, @NotNull ImageView closeIv, @NotNull TextView closeTv,
      @NotNull TextView contentTv, @NotNull ImageView notificationIv,
      @NotNull LottieAnimationView switchLottie, @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.activateTv = activateTv;
    this.closeIv = closeIv;
    this.closeTv = closeTv;
    this.contentTv = contentTv;
    this.notificationIv = notificationIv;
    this.switchLottie = switchLottie;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogInstallPermissionBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The seven lookups run in a fixed order and only the first missing id is reported. With
    // activateTv and closeIv present but closeTv absent, the loop exits with id equal to
    // R.id.closeTv, and the later lookups never run.
    missingId: {
      id = R.id.activateTv;
      TextView activateTv = ViewBindings.findChildViewById(rootView, id);
      if (activateTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.notificationIv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.switchLottie;
      LottieAnimationView switchLottie = ViewBindings.findChildViewById(rootView, id);
      if (switchLottie == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the bound root to be a FrameLayout, or it throws ClassCastException.
      return new DialogInstallPermissionBinding((FrameLayout) rootView, activateTv, closeIv,
          closeTv, contentTv, notificationIv, switchLottie, titleTv);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogInstallPermissionBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the layout_* attributes of the root until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogInstallPermissionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand lets a non-null parent supply
    // layout params either way; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_install_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
