/*
 * Binds the recycler_followed_list_bbs layout. bind looks up six children of the ConstraintLayout
 * root by id: a Group, a GameIconView, a TextView and three plain Views. The constructor stores
 * them under names without the g_, iv_, tv_ and v_ prefixes. Any lookup that returns null ends
 * bind with a NullPointerException naming that id. inflate only creates the root and hands it to
 * bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFollowedListBbsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from g_indicator; as a ConstraintLayout Group it applies its visibility to the views it
   * references in the layout.
   */
  @NonNull
  public final Group indicatorGroup;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final View indicator;

  @NonNull
  public final View indicatorBackground;

  /**
   * Three plain View parameters come in a row (icon background, indicator, indicator background),
   * so the compiler does not check their order and a swap would bind the wrong view.
   */
  public RecyclerFollowedListBbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gIndicator, @NonNull GameIconView ivIcon, @NonNull TextView tvName,
      @NonNull View vIconBackground, @NonNull View vIndicator,
      @NonNull View vIndicatorBackground) {
    this.rootView = rootView;
    this.indicatorGroup = gIndicator;
    this.icon = ivIcon;
    this.name = tvName;
    this.iconBackground = vIconBackground;
    this.indicator = vIndicator;
    this.indicatorBackground = vIndicatorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFollowedListBbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowedListBbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, so inflate returns the
    // root that bind expects.
    View root = inflater.inflate(R.layout.recycler_followed_list_bbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFollowedListBbsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.g_indicator;
      Group gIndicator = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gIndicator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GameIconView ivIcon = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_icon_background;
      // Plain View lookups need no cast, so only a null result fails these three.
      View vIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (vIconBackground == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_indicator_background;
      View vIndicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorBackground == null) {
        break missingId;
      }

      return new RecyclerFollowedListBbsBinding((ConstraintLayout) rootView, gIndicator, ivIcon,
          tvName, vIconBackground, vIndicator, vIndicatorBackground);
    }
    // The id left by the last assignment is the one that failed, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
