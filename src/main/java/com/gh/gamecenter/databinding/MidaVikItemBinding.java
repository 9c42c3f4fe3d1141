/*
 * Keeps references to the check box and preview image of the photo_poster_item layout, whose root
 * is a ConstraintLayout. inflate inflates that layout and hands the result to bind. bind finds
 * both children by id, or throws naming the first one it cannot find, so callers never see a
 * partially filled instance.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MidaVikItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final SimpleDraweeView preview;

  public MidaVikItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkView,
      @NonNull SimpleDraweeView preview) {
    this.root = rootView;
    this.checkView = checkView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The check box is searched first. If both children are missing, only check_view is reported,
   * because the break happens before preview is looked up.
   */
  @NonNull
  public static MidaVikItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_view;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.preview;
      SimpleDraweeView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new MidaVikItemBinding((ConstraintLayout) rootView, checkView, preview);
    }
    // getResourceName turns the numeric id held at the break into its full package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MidaVikItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is built with the parent's layout parameters but left
   * unattached, and the caller adds it later.
   */
  @NonNull
  public static MidaVikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_poster_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
