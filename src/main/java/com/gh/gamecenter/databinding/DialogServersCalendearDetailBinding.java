/*
 * Binds the dialog_servers_calendear_detail layout to typed fields. Its root is a FrameLayout, and
 * among its children is a ViewStub. inflate builds the tree, optionally adds it to a parent, and
 * hands the root to bind. bind resolves five required children by id and throws
 * NullPointerException for the first one missing. Apart from the stub, the references stay valid
 * as long as the tree does.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView calendarHint;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Calling inflate on a ViewStub replaces the stub in the hierarchy with the inflated layout.
   * This field keeps pointing at the stub, so the inflated view has to be taken from inflate's
   * return value.
   */
  @NonNull
  public final ViewStub content;

  @NonNull
  public final TextView feedback;

  public DialogServersCalendearDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calendarHint, @NonNull ImageView close,
      @NonNull ConstraintLayout container, @NonNull ViewStub content, @NonNull TextView feedback) {
    this.rootView = rootView;
    this.calendarHint = calendarHint;
    this.close = close;
    this.container = container;
    this.content = content;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServersCalendearDetailBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // A null parent leaves the FrameLayout root without generated layout params until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServersCalendearDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_servers_calendear_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServersCalendearDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run calendar_hint, close, container, content, feedback. With close and feedback
      // both missing, the error names close.
      id = R.id.calendar_hint;
      TextView calendarHint = ViewBindings.findChildViewById(rootView, id);
      if (calendarHint == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout must keep content as a ViewStub for it to be found.
      id = R.id.content;
      ViewStub content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, not ConstraintLayout. A root of another type throws
      // ClassCastException after all five lookups have succeeded.
      return new DialogServersCalendearDetailBinding((FrameLayout) rootView, calendarHint, close,
          container, content, feedback);
    }
    // The message gives the missing id's full resource name, for example one ending in
    // id/feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
