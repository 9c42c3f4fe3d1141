/*
 * Binds layout piece_refresh_hint, whose root is itself a TextView, either through bind or through
 * from and inflate, which inflate the layout and then bind it. The rootView and refreshHint fields
 * therefore refer to one object, so a change made through either one affects the same view.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import resources.R;

public final class PieceRefreshHintBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView refreshHint;

  public PieceRefreshHintBinding(@NonNull TextView rootView, @NonNull TextView refreshHint) {
    this.rootView = rootView;
    this.refreshHint = refreshHint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceRefreshHintBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and be stored in both fields,
    // because @NonNull alone does not stop it at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: refreshHint is the root cast to TextView, and a root of any
    // other type throws ClassCastException.
    TextView refreshHint = (TextView) rootView;

    return new PieceRefreshHintBinding((TextView) rootView, refreshHint);
  }

  @NonNull
  public static PieceRefreshHintBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceRefreshHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the TextView as the returned root; attaching happens below, when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.piece_refresh_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
