/*
 * Wraps the fragment_game_servers_publish layout in typed, final view fields, using the same
 * inflate-then-bind path as the servers screen binding. Unlike that binding, the content area is
 * held as a plain FrameLayout instead of a nested binding. A divider view is required, and there
 * is no skeleton container. bind checks six child ids in declaration order and reports the first
 * missing one by resource name, building the binding only when all are present.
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

public final class FragmentGameServersPublishBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final View backgroundBlock;

  @NotNull
  public final View divider;

  @NotNull
  public final FilterView filterView;

  /**
   * A plain container here, so callers reach its children directly rather than through an included
   * binding.
   */
  @NotNull
  public final FrameLayout layoutFragmentContent;

  @NotNull
  public final CheckedTextView serverStatus;

  @NotNull
  public final CheckedTextView serverTime;

  /**
   * Performs no checks; views passed in by bind have already been found non-null.
   */
  public FragmentGameServersPublishBinding(@NotNull RelativeLayout rootView,
      @NotNull View backgroundBlock, @NotNull View divider, @NotNull FilterView filterView,
      @NotNull FrameLayout layoutFragmentContent, @NotNull CheckedTextView serverStatus,
      @NotNull CheckedTextView serverTime) {
    this.rootView = rootView;
    this.backgroundBlock = backgroundBlock;
    this.divider = divider;
    this.filterView = filterView;
    this.layoutFragmentContent = layoutFragmentContent;
    this.serverStatus = serverStatus;
    this.serverTime = serverTime;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameServersPublishBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameServersPublishBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation rather than inside the inflater; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_servers_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameServersPublishBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block, where id still names the view that was
    // not found.
    missingId: {
      id = R.id.background_block;
      View backgroundBlock = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlock == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.layout_fragment_content;
      FrameLayout layoutFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContent == null) {
        break missingId;
      }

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

      // Casting the root means any root other than a RelativeLayout throws ClassCastException
      // here.
      return new FragmentGameServersPublishBinding((RelativeLayout) rootView, backgroundBlock,
          divider, filterView, layoutFragmentContent, serverStatus, serverTime);
    }
    // Reports the missing view by its resource entry name instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
