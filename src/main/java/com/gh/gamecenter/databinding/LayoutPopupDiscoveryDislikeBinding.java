/*
 * Binds the layout_popup_discovery_dislike layout, whose relative-layout root holds two anchor
 * image views, a linear content container and a flexbox. inflate builds the root and passes it to
 * bind. bind looks up the four children by ID in turn and throws if any is missing. The resulting
 * object exposes them as final fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPopupDiscoveryDislikeBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final ImageView anchorDownIv;

  @NotNull
  public final ImageView anchorUpIv;

  @NotNull
  public final LinearLayout contentView;

  /**
   * Typed as FlexboxLayout from the flexbox library, so its flex properties can be changed without
   * a cast.
   */
  @NotNull
  public final FlexboxLayout reasonFlex;

  public LayoutPopupDiscoveryDislikeBinding(@NotNull RelativeLayout rootView,
      @NotNull ImageView anchorDownIv, @NotNull ImageView anchorUpIv,
      @NotNull LinearLayout contentView, @NotNull FlexboxLayout reasonFlex) {
    this.rootView = rootView;
    this.anchorDownIv = anchorDownIv;
    this.anchorUpIv = anchorUpIv;
    this.contentView = contentView;
    this.reasonFlex = reasonFlex;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LayoutPopupDiscoveryDislikeBinding bind(@NotNull View rootView) {
    int id;
    // id is reassigned before each of the four lookups, and the first null result breaks out with
    // that ID still held. For example, if both anchors are found but contentView is not, the
    // message names contentView and reasonFlex is never searched.
    missingId: {
      id = R.id.anchorDownIv;
      ImageView anchorDownIv = ViewBindings.findChildViewById(rootView, id);
      if (anchorDownIv == null) {
        break missingId;
      }

      id = R.id.anchorUpIv;
      ImageView anchorUpIv = ViewBindings.findChildViewById(rootView, id);
      if (anchorUpIv == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.reasonFlex;
      FlexboxLayout reasonFlex = ViewBindings.findChildViewById(rootView, id);
      if (reasonFlex == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check. If the layout's top element changed
      // type, this cast would throw ClassCastException after all children were found.
      return new LayoutPopupDiscoveryDislikeBinding((RelativeLayout) rootView, anchorDownIv,
          anchorUpIv, contentView, reasonFlex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the ID that failed. It is thrown as a
    // NullPointerException, not a resource or state exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static LayoutPopupDiscoveryDislikeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LayoutPopupDiscoveryDislikeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done by hand when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_discovery_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
