/*
 * Binds the popup_bottom_tab_guide layout: a guide icon, a triangle image and a guide TextView
 * inside a root ConstraintLayout. Callers inflate it through either overload or bind an existing
 * root, and both routes finish in bind, which checks each required child in turn. The binding is
 * built only when the icon, the triangle and the text are all found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PopupBottomTabGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final ImageView guideTriangle;

  @NonNull
  public final TextView guideText;

  /**
   * guideIconIv and guideTriangleIv are both ImageViews, so swapping them here would compile but
   * would bind each field to the other's view.
   */
  public PopupBottomTabGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideIconIv, @NonNull ImageView guideTriangleIv,
      @NonNull TextView guideTv) {
    this.rootView = rootView;
    this.guideIcon = guideIconIv;
    this.guideTriangle = guideTriangleIv;
    this.guideText = guideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomTabGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomTabGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root; attaching to parent happens
    // only when requested.
    View root = inflater.inflate(R.layout.popup_bottom_tab_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomTabGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideIconIv, guideTriangleIv, guideTv, and id always holds the one being
    // searched, so a break reports the first view that is missing.
    missingId: {
      id = R.id.guideIconIv;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, R.id.guideIconIv);
      if (guideIcon != null) {
        id = R.id.guideTriangleIv;
        ImageView guideTriangle = ViewBindings.findChildViewById(rootView, R.id.guideTriangleIv);
        if (guideTriangle != null) {
          id = R.id.guideTv;
          TextView guideText = ViewBindings.findChildViewById(rootView, R.id.guideTv);
          if (guideText != null) {
            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new PopupBottomTabGuideBinding((ConstraintLayout) rootView, guideIcon,
                guideTriangle, guideText);
          }
        }
      }
      break missingId;
    }
    // Reached only through the break; getResourceName converts the recorded id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
