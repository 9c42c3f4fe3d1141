/*
 * Binds the head row of the download manager layout: a divider and two text views, held in final
 * fields under a LinearLayout root. Both inflate methods end in bind, which finds each child by id
 * in a fixed order. A missing child raises a NullPointerException that names its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadmanagerItemHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dmItemHeadTvAllstart;

  @NonNull
  public final TextView dmItemHeadTvTask;

  public DownloadmanagerItemHeadBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView dmItemHeadTvAllstart,
      @NonNull TextView dmItemHeadTvTask) {
    this.rootView = rootView;
    this.divider = divider;
    this.dmItemHeadTvAllstart = dmItemHeadTvAllstart;
    this.dmItemHeadTvTask = dmItemHeadTvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadmanagerItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and carries no container-specific layout
    // params.
    return inflate( inflater, null, false);
  }

  @NonNull
  public static DownloadmanagerItemHeadBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding the view happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.downloadmanager_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadmanagerItemHeadBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups run from divider to dm_item_head_tv_task. The first one returning null breaks out of
    // the block, leaving id set to that view's id for the message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dm_item_head_tv_allstart;
      TextView dmItemHeadTvAllstart = ViewBindings.findChildViewById(rootView, id);
      if (dmItemHeadTvAllstart == null) {
        break missingId;
      }

      id = R.id.dm_item_head_tv_task;
      TextView dmItemHeadTvTask = ViewBindings.findChildViewById(rootView, id);
      if (dmItemHeadTvTask == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new DownloadmanagerItemHeadBinding((LinearLayout) rootView, divider,
          dmItemHeadTvAllstart, dmItemHeadTvTask);
    }
    // For example, if dm_item_head_tv_task is missing, the first two lookups succeed and the
    // thrown message ends in id/dm_item_head_tv_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
