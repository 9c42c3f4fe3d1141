/*
 * Binds a LinearLayout-rooted header with three required TextViews. inflate builds the tree and
 * passes it to bind, which searches each id in order. It returns a holder of final references, or
 * throws a NullPointerException naming the first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.module.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSubjectHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView adLabelTv;

  @NonNull
  public final TextView headActionTv;

  @NonNull
  public final TextView headTitle;

  public LayoutSubjectHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView adLabelTv,
      @NonNull TextView headActionTv, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.adLabelTv = adLabelTv;
    this.headActionTv = headActionTv;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added below only on request; with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_subject_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order decides the report: with adLabelTv and headTitle both absent, the break happens here
      // and the message names adLabelTv.
      id = R.id.adLabelTv;
      TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (adLabelTv == null) {
        break missingId;
      }

      id = R.id.headActionTv;
      TextView headActionTv = ViewBindings.findChildViewById(rootView, id);
      if (headActionTv == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutSubjectHeadBinding((LinearLayout) rootView, adLabelTv, headActionTv,
          headTitle);
    }
    // Uses the id left from the failed step to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
