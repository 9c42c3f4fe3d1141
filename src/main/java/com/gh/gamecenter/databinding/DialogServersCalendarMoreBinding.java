/*
 * Binds the three required children of the dialog_servers_calendar_more layout, plus its
 * ConstraintLayout root, to typed fields. inflate builds the tree and may attach it to a parent,
 * and inflateWithoutParent is inflate with no parent. Both then call bind, which resolves each
 * child by id and throws if any is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendarMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout unsubscribe;

  public DialogServersCalendarMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView title, @NonNull LinearLayout unsubscribe) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.title = title;
    this.unsubscribe = unsubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServersCalendarMoreBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServersCalendarMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root rather than the parent.
    // Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_servers_calendar_more, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null whenever attachToParent is true; otherwise
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServersCalendarMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run cancel, title, then unsubscribe. With both title and unsubscribe missing, the
      // error names title.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unsubscribe;
      LinearLayout unsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribe == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type,
      // after all three lookups have succeeded.
      return new DialogServersCalendarMoreBinding((ConstraintLayout) rootView, cancel, title,
          unsubscribe);
    }
    // The message carries the resource name of the first missing id, for example one ending in
    // id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
