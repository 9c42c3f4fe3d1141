/*
 * Binds the dialog_edit_history layout: a root FrameLayout with six required children, including a
 * MaxHeightScrollView and a LinearLayout, exposed as final fields. inflate builds the views and
 * passes the root to bind. bind checks each id in turn, returns a fully populated binding only
 * when all six exist, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.fenvifen.view.MaxHeightScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * The cast in bind means the view with this id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View lineView;

  @NonNull
  public final View maskView;

  /**
   * Typed as MaxHeightScrollView, so the layout's view with the scrollView id must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns the references without checks; bind is the path that guarantees none is null.
   */
  public DialogEditHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout contentContainer, @NonNull View lineView, @NonNull View maskView,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentContainer = contentContainer;
    this.lineView = lineView;
    this.maskView = maskView;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so no LayoutParams are generated for the root until
   * the caller adds it somewhere.
   */
  @NonNull
  public static DialogEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater; a true
    // value with a null parent throws on that call.
    View root = inflater.inflate(R.layout.dialog_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, the thrown message names the
      // view that was not found.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all six lookups pass; rootView must be a FrameLayout for this cast to
      // succeed.
      return new DialogEditHistoryBinding((FrameLayout) rootView, cancelTv, contentContainer,
          lineView, maskView, scrollView, titleTv);
    }
    // If maskView alone were absent, control arrives here with id equal to R.id.maskView, and that
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
