/*
 * Exposes the reasonArrowIv ImageView and the reasonTv TextView of the item_report_reason layout
 * under a RelativeLayout root. inflate builds the view tree and hands it to bind, which resolves
 * both children by id before constructing the binding, so a binding from inflate or bind always
 * holds both views.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView reasonArrowIv;

  @NonNull
  public final TextView reasonTv;

  public ItemReportReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView reasonArrowIv, @NonNull TextView reasonTv) {
    this.rootView = rootView;
    this.reasonArrowIv = reasonArrowIv;
    this.reasonTv = reasonTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent so that bind receives the inflated root itself,
    // not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      id = R.id.reasonArrowIv;
      ImageView reasonArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (reasonArrowIv == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      return new ItemReportReasonBinding((RelativeLayout) rootView, reasonArrowIv, reasonTv);
    }
    // For example, if reasonTv is absent, id still equals R.id.reasonTv and the message ends with
    // that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
