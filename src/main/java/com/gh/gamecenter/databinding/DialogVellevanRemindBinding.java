/*
 * Gives typed access to the dialog_vellevan_remind views: a RelativeLayout root, three TextViews
 * and the scroll view. inflate creates the tree from the layout and forwards its root to bind.
 * bind resolves contentTv, dialog_ok, scrollView and titleTv in that order and returns an instance
 * only when all four are found. The first missing id becomes a NullPointerException with that
 * view's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MaxHeightNestedScrollView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the dialog_vellevan_remind layout, whose text sits inside a
 * MaxHeightNestedScrollView.
 */
public final class DialogVellevanRemindBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final TextView contentTv;

  @NotNull
  public final TextView dialogOk;

  /**
   * Typed as the app's MaxHeightNestedScrollView, so its own methods are reachable without a cast.
   */
  @NotNull
  public final MaxHeightNestedScrollView scrollView;

  @NotNull
  public final TextView titleTv;

  public DialogVellevanRemindBinding(@NotNull RelativeLayout rootView, @NotNull TextView contentTv,
      @NotNull TextView dialogOk, @NotNull MaxHeightNestedScrollView scrollView,
      @NotNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dialogOk = dialogOk;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogVellevanRemindBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id tracks the view being sought, so a break reports that one. If contentTv and dialog_ok are
    // found but scrollView is not, the message names scrollView and titleTv is never searched.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogVellevanRemindBinding((RelativeLayout) rootView, contentTv, dialogOk,
          scrollView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogVellevanRemindBinding inflate(@NotNull LayoutInflater inflater) {
    // The root gets no layout params from a parent here, so its layout_* attributes apply only
    // after it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogVellevanRemindBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means a non-null parent only shapes layout params; when attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_vellevan_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
