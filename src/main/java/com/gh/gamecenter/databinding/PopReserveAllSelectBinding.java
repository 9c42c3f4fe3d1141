/*
 * Binds the pop_reserve_all_select layout: a select-all CheckBox, a count TextView, a submit
 * TextView and a divider View inside a root ConstraintLayout. Callers reach bind either directly
 * or through the inflate overloads, which inflate the layout detached and attach it only on
 * request. bind resolves the four children in a fixed order and builds the binding only when all
 * four exist.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PopReserveAllSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final View dividerLine;

  /**
   * numberText and submitText share a type, so their order here must match bind's call, or the
   * fields would point at each other's views without any compile error.
   */
  public PopReserveAllSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull TextView tvNumber,
      @NonNull TextView tvSubmit, @NonNull View vLine) {
    this.rootView = rootView;
    this.selectAllCheckBox = cbAll;
    this.numberText = tvNumber;
    this.submitText = tvSubmit;
    this.dividerLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReserveAllSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReserveAllSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent decides separately whether the
    // root is added to it.
    View root = inflater.inflate(R.layout.pop_reserve_all_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReserveAllSelectBinding bind(@NonNull View rootView) {
    int id;
    // The order is cb_all, tv_number, tv_submit, v_line. For example, if tv_submit is missing, id
    // holds R.id.tv_submit when the break is taken, and the message names that view.
    missingId: {
      id = R.id.cb_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, R.id.cb_all);
      if (selectAllCheckBox != null) {
        id = R.id.tv_number;
        TextView numberText = ViewBindings.findChildViewById(rootView, R.id.tv_number);
        if (numberText != null) {
          id = R.id.tv_submit;
          TextView submitText = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
          if (submitText != null) {
            id = R.id.v_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
            if (dividerLine != null) {
              // The cast throws ClassCastException if the root is not a ConstraintLayout.
              return new PopReserveAllSelectBinding((ConstraintLayout) rootView, selectAllCheckBox,
                  numberText, submitText, dividerLine);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
