/*
 * Binds the piece_media_control layout, a RelativeLayout root holding a title text and a duration
 * text. It is used on its own through inflate and also inside the two fragment bindings. Their
 * bind methods pass the included view to bind here, so a missing child in that row surfaces from
 * this method.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class PieceMediaControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from R.id.pieceTitleText, which keeps it apart from the R.id.titleText view in the local
   * media fragment layout.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  public PieceMediaControlBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceMediaControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceMediaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment happens below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.piece_media_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceMediaControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pieceTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new PieceMediaControlBinding((RelativeLayout) rootView, titleText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
