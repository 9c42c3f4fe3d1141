/*
 * Gives typed access to the views of the downloadmanager layout, so callers skip repeated
 * findViewById calls. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind looks up each
 * required child by id and wraps the two included layouts in their own binding objects. It then
 * hands everything to the constructor, which only stores the references. If any id can't be found,
 * the lookup ends with a NullPointerException naming that id, and no binding is returned.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.RecyclerViewExtended;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadmanagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout downloadingContainer;

  @NonNull
  public final RelativeLayout downloadingHintContainer;

  @NonNull
  public final LinearLayout downloadmanagerHeadContainer;

  @NonNull
  public final RecyclerViewExtended downloadmanagerRvShow;

  @NonNull
  public final TextView downloadmanagerTvAllstart;

  @NonNull
  public final TextView downloadmanagerTvTask;

  /**
   * Wraps the included error layout. Its inner views are reached through this nested binding, not
   * through fields of this class.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final View shadowView;

  /**
   * Stores each reference without checking it. The NonNull annotations are not enforced at run
   * time, so a caller that builds an instance directly instead of through bind must pass real
   * views itself.
   */
  public DownloadmanagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout downloadingContainer,
      @NonNull RelativeLayout downloadingHintContainer,
      @NonNull LinearLayout downloadmanagerHeadContainer,
      @NonNull RecyclerViewExtended downloadmanagerRvShow,
      @NonNull TextView downloadmanagerTvAllstart, @NonNull TextView downloadmanagerTvTask,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull View shadowView) {
    this.rootView = rootView;
    this.downloadingContainer = downloadingContainer;
    this.downloadingHintContainer = downloadingHintContainer;
    this.downloadmanagerHeadContainer = downloadmanagerHeadContainer;
    this.downloadmanagerRvShow = downloadmanagerRvShow;
    this.downloadmanagerTvAllstart = downloadmanagerTvAllstart;
    this.downloadmanagerTvTask = downloadmanagerTvTask;
    this.reuseDataException = reuseDataException;
    this.reuseNoneData = reuseNoneData;
    this.shadowView = shadowView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which matches the cast that bind
   * applies to the view it was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and attaches
    // it nowhere. The caller must add the returned root to a view tree.
    return inflate( inflater, null, false);
  }

  @NonNull
  public static DownloadmanagerBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while leaving the adding to the next step. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.downloadmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadmanagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block, past the return, to the shared
    // exception below. Because id is reassigned before each lookup, it always holds the id that
    // just failed. Lookups run in declaration order and stop at the first one missing.
    missingId: {
      id = R.id.downloadingContainer;
      // findChildViewById searches below the root for a view with this id and returns null when
      // none matches. The result is cast to the declared type on assignment.
      RelativeLayout downloadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingContainer == null) {
        break missingId;
      }

      id = R.id.downloadingHintContainer;
      RelativeLayout downloadingHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadingHintContainer == null) {
        break missingId;
      }

      id = R.id.downloadmanager_head_container;
      LinearLayout downloadmanagerHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadmanagerHeadContainer == null) {
        break missingId;
      }

      id = R.id.downloadmanager_rv_show;
      RecyclerViewExtended downloadmanagerRvShow = ViewBindings.findChildViewById(rootView, id);
      if (downloadmanagerRvShow == null) {
        break missingId;
      }

      id = R.id.downloadmanager_tv_allstart;
      TextView downloadmanagerTvAllstart = ViewBindings.findChildViewById(rootView, id);
      if (downloadmanagerTvAllstart == null) {
        break missingId;
      }

      id = R.id.downloadmanager_tv_task;
      TextView downloadmanagerTvTask = ViewBindings.findChildViewById(rootView, id);
      if (downloadmanagerTvTask == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and then given to its own bind. That
      // call checks the included layout's children in turn and may throw for them as well.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose top element has another type
      // fails with ClassCastException even when every child was found.
      return new DownloadmanagerBinding((RelativeLayout) rootView, downloadingContainer,
          downloadingHintContainer, downloadmanagerHeadContainer, downloadmanagerRvShow,
          downloadmanagerTvAllstart, downloadmanagerTvTask, binding_reuseDataException,
          binding_reuseNoneData, shadowView);
    }
    // getResourceName gives a string of the form package:id/entry. For example, if only the list
    // is absent, the block stops after downloadmanager_head_container was found, and the message
    // ends in id/downloadmanager_rv_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
