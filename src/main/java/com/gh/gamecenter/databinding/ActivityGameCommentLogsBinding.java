/*
 * Binds the activity_game_comment_logs layout, exposing a TextView, a SwipeRefreshLayout and a
 * RecyclerView under a LinearLayout root. inflate builds the layout and passes it to bind. bind
 * looks up the three ids in order and throws with the resource name of the first one that is
 * missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameCommentLogsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored as deleteView even though its layout id is delete and the constructor parameter is
   * named delete; bind reads R.id.delete to fill it.
   */
  @NonNull
  public final TextView deleteView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  public ActivityGameCommentLogsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delete, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.deleteView = delete;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCommentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCommentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. The root is attached by
    // hand, so the return value is the root itself, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_game_comment_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCommentLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If delete is missing, bind stops here and the message names :id/delete, before
      // list_refresh or list_rv are looked at.
      id = R.id.delete;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      return new ActivityGameCommentLogsBinding((LinearLayout) rootView, deleteView, listRefresh,
          listRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
