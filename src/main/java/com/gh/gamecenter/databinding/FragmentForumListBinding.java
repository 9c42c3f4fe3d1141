/*
 * Binds the fragment_forum_list layout: a RelativeLayout root plus eight required children. These
 * are an app bar, a title, a pull-to-refresh layout with its RecyclerView, a skeleton FrameLayout,
 * and a recordForums container holding its own RecyclerView and a "more" TextView. inflate
 * inflates the layout and hands its root to bind. bind finds every child by id and builds the
 * binding only once all are present. The fields are final, so one binding stays tied to one view
 * tree, reached through getRoot and the public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final FrameLayout listSkeleton;

  @NonNull
  public final ConstraintLayout recordForumsContainer;

  @NonNull
  public final TextView recordForumsMore;

  @NonNull
  public final RecyclerView recordForumsRv;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are, with no checks of its own. bind is the path that ensures
   * each view came from this layout's tree.
   */
  public FragmentForumListBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appbar,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull FrameLayout listSkeleton, @NonNull ConstraintLayout recordForumsContainer,
      @NonNull TextView recordForumsMore, @NonNull RecyclerView recordForumsRv,
      @NonNull TextView title) {
    this.root = root;
    this.appbar = appbar;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.listSkeleton = listSkeleton;
    this.recordForumsContainer = recordForumsContainer;
    this.recordForumsMore = recordForumsMore;
    this.recordForumsRv = recordForumsRv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentForumListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if list_rv is
    // absent, appbar and list_refresh are found and id is left as R.id.list_rv. The break then
    // skips the return, and the exception names list_rv. The views after it are never searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. The target type comes from the assignment, so a view of another class with this id
      // fails here with ClassCastException rather than taking the missing-id path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.list_skeleton;
      FrameLayout listSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (listSkeleton == null) {
        break missingId;
      }

      id = R.id.recordForumsContainer;
      ConstraintLayout recordForumsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordForumsContainer == null) {
        break missingId;
      }

      id = R.id.recordForumsMore;
      TextView recordForumsMore = ViewBindings.findChildViewById(rootView, id);
      if (recordForumsMore == null) {
        break missingId;
      }

      id = R.id.recordForumsRv;
      RecyclerView recordForumsRv = ViewBindings.findChildViewById(rootView, id);
      if (recordForumsRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentForumListBinding((RelativeLayout) rootView, appbar, listRefresh, listRv,
          listSkeleton, recordForumsContainer, recordForumsMore, recordForumsRv, title);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_forum_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
