/*
 * Inflates or wraps the dialog_report_reason layout and exposes its FrameLayout root and eight
 * children, among them an EditText, a RecyclerView and two LinearLayout containers. bind resolves
 * the children in declaration order and only then calls the constructor, so code holding an
 * instance can use any field without a null check. A layout missing any of the ids fails at bind
 * time with a NullPointerException naming that id, not later when the field is used.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class DialogReportReasonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final LinearLayout normalReasonContainer;

  @NonNull
  public final LinearLayout otherReasonContainer;

  /**
   * Must be an EditText or a subclass in the layout. A plain TextView under otherReasonEt would
   * make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText otherReasonEt;

  @NonNull
  public final TextView positiveBtn;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reasonRv;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final TextView tvCount;

  public DialogReportReasonBinding(@NonNull FrameLayout rootView, @NonNull TextView negativeBtn,
      @NonNull LinearLayout normalReasonContainer, @NonNull LinearLayout otherReasonContainer,
      @NonNull EditText otherReasonEt, @NonNull TextView positiveBtn,
      @NonNull RecyclerView reasonRv, @NonNull TextView reasonTitle, @NonNull TextView tvCount) {
    root = rootView;
    this.negativeBtn = negativeBtn;
    this.normalReasonContainer = normalReasonContainer;
    this.otherReasonContainer = otherReasonContainer;
    this.otherReasonEt = otherReasonEt;
    this.positiveBtn = positiveBtn;
    this.reasonRv = reasonRv;
    this.reasonTitle = reasonTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no container; it is equal to passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    // parent is dereferenced only inside this branch, so a null parent works as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReasonBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      // id is assigned before each search and overwritten by the next assignment when the search
      // succeeds. After a break, it therefore names the failed lookup.
      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.normalReasonContainer;
      LinearLayout normalReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalReasonContainer == null) {
        break missingId;
      }

      id = R.id.otherReasonContainer;
      LinearLayout otherReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonContainer == null) {
        break missingId;
      }

      id = R.id.otherReasonEt;
      EditText otherReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonEt == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.reasonRv;
      RecyclerView reasonRv = ViewBindings.findChildViewById(rootView, id);
      if (reasonRv == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      // Last check. A layout with every child except tvCount passes seven lookups, then breaks
      // here, and the message ends in id/tvCount.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new DialogReportReasonBinding((FrameLayout) rootView, negativeBtn,
          normalReasonContainer, otherReasonContainer, otherReasonEt, positiveBtn, reasonRv,
          reasonTitle, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
