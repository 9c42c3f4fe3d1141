/*
 * Inflates or wraps the stop-service explanation dialog layout, exposing its RelativeLayout root,
 * title and content text views, an OK text view and a MaxHeightNestedScrollView. Both inflate
 * overloads feed bind. bind searches for the four children in a fixed order, builds the binding
 * once all are present, and throws an exception naming the first one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.MaxHeightNestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStopServiceExplanationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dialogOk;

  /**
   * scrollView is typed as the project's MaxHeightNestedScrollView, not a platform scroll view, so
   * the layout element with this id must be that class or a subclass of it.
   */
  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  public DialogStopServiceExplanationBinding(@NonNull RelativeLayout root,
      @NonNull TextView contentTv, @NonNull TextView dialogOk,
      @NonNull MaxHeightNestedScrollView scrollView, @NonNull TextView titleTv) {
    this.root = root;
    this.contentTv = contentTv;
    this.dialogOk = dialogOk;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStopServiceExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopServiceExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching is done manually below, so a true
    // attachToParent with a null parent cannot be used.
    View root = inflater.inflate(R.layout.dialog_stop_service_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopServiceExplanationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id the error reports when several are missing:
      // contentTv is checked first, then dialog_ok, scrollView and titleTv.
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
      // The generic lookup casts at this assignment, so a view with this id of any other type
      // throws ClassCastException rather than breaking out to the missing-id message.
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new DialogStopServiceExplanationBinding((RelativeLayout) rootView, contentTv, dialogOk,
          scrollView, titleTv);
    }
    // For example, if contentTv and dialog_ok are found but scrollView is not, id stays
    // R.id.scrollView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
