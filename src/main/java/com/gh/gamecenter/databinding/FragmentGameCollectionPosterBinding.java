/*
 * Binds the fragment_game_collection_poster layout's eleven named children to final fields under a
 * RelativeLayout root. These are the back icon, text views, divider, poster image, status bar, tag
 * flexbox, avatar and user name. inflate builds the view tree and passes it to bind. bind resolves
 * every child before the constructor stores them, so an instance never holds a partly bound
 * layout. No child here is wrapped in a nested binding, and each field is the found view itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionPosterBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final ImageView backIv;

  @NotNull
  public final TextView desTv;

  @NotNull
  public final View divider;

  @NotNull
  public final TextView followTv;

  @NotNull
  public final TextView nameTv;

  @NotNull
  public final ImageView posterBg;

  @NotNull
  public final StatusBarView statusBar;

  @NotNull
  public final FlexboxLayout tagContainer;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final AvatarBorderView userIcon;

  @NotNull
  public final TextView userName;

  /**
   * Only stores the arguments; bind is the one place that checks every view exists before calling
   * this.
   */
  public FragmentGameCollectionPosterBinding(@NotNull RelativeLayout rootView,
      @NotNull ImageView backIv, @NotNull TextView desTv, @NotNull View divider,
      @NotNull TextView followTv, @NotNull TextView nameTv, @NotNull ImageView posterBg,
      @NotNull StatusBarView statusBar, @NotNull FlexboxLayout tagContainer,
      @NotNull TextView titleTv, @NotNull AvatarBorderView userIcon, @NotNull TextView userName) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.desTv = desTv;
    this.divider = divider;
    this.followTv = followTv;
    this.nameTv = nameTv;
    this.posterBg = posterBg;
    this.statusBar = statusBar;
    this.tagContainer = tagContainer;
    this.titleTv = titleTv;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameCollectionPosterBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameCollectionPosterBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot false keeps the view detached;
    // the explicit addView below attaches it, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_game_collection_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameCollectionPosterBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run from backIv to userName and stop at the first miss, so if both desTv and
    // userName are absent, the error names desTv, because the lookup of userName is never reached.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.followTv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.posterBg;
      ImageView posterBg = ViewBindings.findChildViewById(rootView, id);
      if (posterBg == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentGameCollectionPosterBinding((RelativeLayout) rootView, backIv, desTv,
          divider, followTv, nameTv, posterBg, statusBar, tagContainer, titleTv, userIcon,
          userName);
    }
    // Converts the failed id to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
