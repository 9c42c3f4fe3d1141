/*
 * Holds typed references into the popup_multi_tab_guide layout: three ImageViews and a TextView
 * found by id, plus the root ConstraintLayout. inflate builds the tree and hands it to bind. bind
 * checks the four children in order before it constructs the binding. A missing child aborts with
 * a NullPointerException that names its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupMultiTabGuideBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final ImageView guideIconFlipIv;

  @NotNull
  public final ImageView guideIconIv;

  @NotNull
  public final ImageView guideTriangleIv;

  @NotNull
  public final TextView guideTv;

  /**
   * This is the same object as rootView. It is taken from the root itself rather than searched for
   * among its children.
   */
  @NotNull
  public final ConstraintLayout tabGuideContainer;

  public PopupMultiTabGuideBinding(@NotNull ConstraintLayout rootView,
      @NotNull ImageView guideIconFlipIv, @NotNull ImageView guideIconIv,
      @NotNull ImageView guideTriangleIv, @NotNull TextView guideTv,
      @NotNull ConstraintLayout tabGuideContainer) {
    this.rootView = rootView;
    this.guideIconFlipIv = guideIconFlipIv;
    this.guideIconIv = guideIconIv;
    this.guideTriangleIv = guideTriangleIv;
    this.guideTv = guideTv;
    this.tabGuideContainer = tabGuideContainer;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupMultiTabGuideBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // There are four lookups: guideIconFlipIv, guideIconIv, guideTriangleIv, guideTv. If, say,
    // guideIconIv is absent, id still holds its value when the block exits, so the message names
    // guideIconIv and guideTriangleIv is never searched.
    missingId: {
      id = R.id.guideIconFlipIv;
      ImageView guideIconFlipIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIconFlipIv == null) {
        break missingId;
      }

      id = R.id.guideIconIv;
      ImageView guideIconIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIconIv == null) {
        break missingId;
      }

      id = R.id.guideTriangleIv;
      ImageView guideTriangleIv = ViewBindings.findChildViewById(rootView, id);
      if (guideTriangleIv == null) {
        break missingId;
      }

      id = R.id.guideTv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the container is the root.
      // ViewBindings.findChildViewById searches only below the view it is given, never the view
      // itself.
      ConstraintLayout tabGuideContainer = (ConstraintLayout) rootView;

      return new PopupMultiTabGuideBinding((ConstraintLayout) rootView, guideIconFlipIv, guideIconIv,
          guideTriangleIv, guideTv, tabGuideContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupMultiTabGuideBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupMultiTabGuideBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves the root's layout params against parent without
    // adding it. addView follows only when asked; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.popup_multi_tab_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
