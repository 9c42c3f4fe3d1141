/*
 * Wraps the fragment_game_servers layout in typed, final view fields. Callers either inflate the
 * layout, optionally attaching it to a parent, or hand an existing root to bind, and every inflate
 * path ends in bind. bind looks up each required child by id in a fixed order and wraps the
 * included content layout in its own binding. It stops at the first id that is absent, so a
 * binding is only returned once all seven fields are set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.common.view.FilterView;
import com.gh.gamecenter.module.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameServersBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final View backgroundBlock;

  @NotNull
  public final FilterView filterView;

  /**
   * Holds the binding of the included content layout rather than the raw view, so that layout's
   * own views are reached through it.
   */
  @NotNull
  public final FragmentVellevanContentBinding layoutFragmentContent;

  @NotNull
  public final CheckedTextView serverStatus;

  @NotNull
  public final CheckedTextView serverTime;

  @NotNull
  public final FrameLayout skeleton;

  /**
   * Stores the views as given without checking them; going through bind is what guarantees they
   * are present.
   */
  public FragmentGameServersBinding(@NotNull RelativeLayout rootView,
      @NotNull View backgroundBlock, @NotNull FilterView filterView,
      @NotNull FragmentVellevanContentBinding layoutFragmentContent,
      @NotNull CheckedTextView serverStatus, @NotNull CheckedTextView serverTime,
      @NotNull FrameLayout skeleton) {
    this.rootView = rootView;
    this.backgroundBlock = backgroundBlock;
    this.filterView = filterView;
    this.layoutFragmentContent = layoutFragmentContent;
    this.serverStatus = serverStatus;
    this.serverTime = serverTime;
    this.skeleton = skeleton;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameServersBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameServersBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_game_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameServersBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block. That skips the return and lands on the error
    // path with id still holding the id that was not found.
    missingId: {
      id = R.id.background_block;
      View backgroundBlock = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlock == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.layout_fragment_content;
      View layoutFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContent == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the remaining ids are
      // checked.
      FragmentVellevanContentBinding binding_layoutFragmentContent = FragmentVellevanContentBinding.bind(layoutFragmentContent);

      id = R.id.server_status;
      CheckedTextView serverStatus = ViewBindings.findChildViewById(rootView, id);
      if (serverStatus == null) {
        break missingId;
      }

      id = R.id.server_time;
      CheckedTextView serverTime = ViewBindings.findChildViewById(rootView, id);
      if (serverTime == null) {
        break missingId;
      }

      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException.
      return new FragmentGameServersBinding((RelativeLayout) rootView, backgroundBlock, filterView,
          binding_layoutFragmentContent, serverStatus, serverTime, skeleton);
    }
    // Turns the failing id into its full resource name, so a missing server_time is reported by
    // that entry's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
