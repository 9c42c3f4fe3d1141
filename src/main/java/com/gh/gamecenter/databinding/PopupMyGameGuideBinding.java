/*
 * Binds popup_my_game_guide, whose only referenced view is the root RelativeLayout, exposed both
 * as rootView and as guideContainer. bind does no child lookups, so it cannot report a missing id;
 * it only checks for null and casts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class PopupMyGameGuideBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final RelativeLayout guideContainer;

  public PopupMyGameGuideBinding(@NotNull RelativeLayout rootView,
      @NotNull RelativeLayout guideContainer) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupMyGameGuideBinding bind(@NotNull View rootView) {
    // This check is needed because nothing else in bind dereferences rootView. Casting null
    // succeeds in Java, so a null root would otherwise pass silently into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout guideContainer = (RelativeLayout) rootView;

    return new PopupMyGameGuideBinding((RelativeLayout) rootView, guideContainer);
  }

  @NotNull
  public static PopupMyGameGuideBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupMyGameGuideBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent but is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_my_game_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
