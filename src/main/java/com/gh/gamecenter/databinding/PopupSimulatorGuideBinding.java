/*
 * Binds popup_simulator_guide, whose root RelativeLayout is also exposed as guideContainer,
 * alongside a close ImageView and a LinearLayout found by id. bind checks the two children and
 * throws on the first missing one. inflate builds the tree and passes it to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupSimulatorGuideBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final ImageView guideCloseIv;

  /**
   * This field refers to the same view as rootView, not to a separate child.
   */
  @NotNull
  public final RelativeLayout guideContainer;

  @NotNull
  public final LinearLayout simulatorGuideView;

  public PopupSimulatorGuideBinding(@NotNull RelativeLayout rootView,
      @NotNull ImageView guideCloseIv, @NotNull RelativeLayout guideContainer,
      @NotNull LinearLayout simulatorGuideView) {
    this.rootView = rootView;
    this.guideCloseIv = guideCloseIv;
    this.guideContainer = guideContainer;
    this.simulatorGuideView = simulatorGuideView;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupSimulatorGuideBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideCloseIv;
      ImageView guideCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (guideCloseIv == null) {
        break missingId;
      }

      // This value is taken from the root between the two lookups and does not touch id. If
      // simulatorGuideView is missing, the message names it rather than the container. The cast
      // runs before the second lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when simulatorGuideView is also absent.
      RelativeLayout guideContainer = (RelativeLayout) rootView;

      id = R.id.simulatorGuideView;
      LinearLayout simulatorGuideView = ViewBindings.findChildViewById(rootView, id);
      if (simulatorGuideView == null) {
        break missingId;
      }

      return new PopupSimulatorGuideBinding((RelativeLayout) rootView, guideCloseIv, guideContainer,
          simulatorGuideView);
    }
    // This is reached only when guideCloseIv or simulatorGuideView is missing. id holds whichever
    // of the two was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupSimulatorGuideBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupSimulatorGuideBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the attachToParent flag. That flag requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_simulator_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
