/*
 * Gives typed access to the views of the activity_rating_reply layout: a
 * MaterializedRelativeLayout root, a SwipeRefreshLayout with its RecyclerView, the title and
 * status bar views, and five included sub-layouts that are each wrapped in their own binding. Both
 * inflate overloads end in bind, which finds every child in a fixed order and throws on the first
 * one it cannot find. The constructor only stores what bind found, and getRoot returns the same
 * root view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.StatusBarView;

public final class ActivityRatingReplyBinding implements ViewBinding {
  @NonNull
  public final MaterializedRelativeLayout rootView;

  /**
   * This field, inputPlaceholderContainer and the three reuse fields hold bindings for included
   * layouts, not views; the included root of each is reached through its binding's getRoot.
   */
  @NonNull
  public final PieceCommentTypingContainerBinding inputContainer;

  @NonNull
  public final PieceArticleInputContainerBinding inputPlaceholderContainer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Stores the arguments as given without checks, so the non-null promise depends on bind, or any
   * other caller, passing real views and bindings.
   */
  public ActivityRatingReplyBinding(@NonNull MaterializedRelativeLayout rootView,
      @NonNull PieceCommentTypingContainerBinding inputContainer,
      @NonNull PieceArticleInputContainerBinding inputPlaceholderContainer,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull View shadowView,
      @NonNull StatusBarView statusBarView, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.inputPlaceholderContainer = inputPlaceholderContainer;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseDataException = reuseDataException;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.shadowView = shadowView;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that LayoutInflater returns the inflated root rather
    // than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_rating_reply, parent, false);
    // With attachToParent true the parent must be non-null, or this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name the resource.
    int id;
    missingId: {
      // id is set before each search so a break leaves it on the failing view; for example, if
      // both input containers and list_refresh are present but list_rv is not, the exception names
      // list_rv.
      id = R.id.inputContainer;
      // The first two lookups are include tags: each is found as a plain View and then bound as a
      // nested binding of its own.
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      // The nested bind maps the included layout's own children; this outer lookup only checks
      // that the include itself exists.
      PieceCommentTypingContainerBinding binding_inputContainer = PieceCommentTypingContainerBinding.bind(inputContainer);

      id = R.id.inputPlaceholderContainer;
      View inputPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaceholderContainer == null) {
        break missingId;
      }
      PieceArticleInputContainerBinding binding_inputPlaceholderContainer = PieceArticleInputContainerBinding.bind(inputPlaceholderContainer);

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

      id = R.id.reuse_data_exception;
      // The three reuse includes follow the same pattern, each wrapped by its own binding type
      // before the next lookup.
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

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

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must itself be a
      // MaterializedRelativeLayout, or the cast throws ClassCastException.
      return new ActivityRatingReplyBinding((MaterializedRelativeLayout) rootView,
          binding_inputContainer, binding_inputPlaceholderContainer, listRefresh, listRv,
          binding_reuseDataException, binding_reuseNoConnection, binding_reuseNoneData, shadowView,
          statusBarView, titleContainer);
    }
    // Only reached through a break, with id naming the first missing view; getResourceName gives
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
