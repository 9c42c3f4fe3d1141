/*
 * Binds a ConstraintLayout-rooted input row with a count TextView and an EditText. inflate builds
 * the tree and bind looks both children up by id. It returns a holder of final references, or
 * throws a NullPointerException naming the first one absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.module.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSingleInputItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final EditText inputEt;

  public LayoutSingleInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countTv, @NonNull EditText inputEt) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; a true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_single_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleInputItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // countTv is searched before inputEt, so when both are missing the error reports
      // R.id.countTv.
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      // If the view with this id is not an EditText, this assignment throws ClassCastException
      // rather than breaking out.
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      return new LayoutSingleInputItemBinding((ConstraintLayout) rootView, countTv, inputEt);
    }
    // Converts the failing int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
