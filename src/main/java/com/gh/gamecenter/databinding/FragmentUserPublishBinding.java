/*
 * Gives typed access to the fragment_user_publish layout: five TextViews, a SwipeRefreshLayout, a
 * RecyclerView, a LinearLayout and a HorizontalScrollView under a RelativeLayout root. inflate
 * builds the view tree and hands its root to bind. bind resolves the nine required children by ID
 * and returns an instance whose final fields point into that tree, or throws with the name of the
 * first child it did not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class FragmentUserPublishBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that narrower type instead of View.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allType;

  @NonNull
  public final TextView answerType;

  @NonNull
  public final TextView articleType;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final HorizontalScrollView typeScrollView;

  @NonNull
  public final TextView videoType;

  /**
   * Nothing is validated here; missing views are caught in bind before this constructor is
   * reached.
   */
  public FragmentUserPublishBinding(@NonNull RelativeLayout rootView, @NonNull TextView allType,
      @NonNull TextView answerType, @NonNull TextView articleType,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull TextView questionType, @NonNull LinearLayout typeContainer,
      @NonNull HorizontalScrollView typeScrollView, @NonNull TextView videoType) {
    this.rootView = rootView;
    this.allType = allType;
    this.answerType = answerType;
    this.articleType = articleType;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.questionType = questionType;
    this.typeContainer = typeContainer;
    this.typeScrollView = typeScrollView;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, which adds root as the parent's last
    // child; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. On a null result the break skips the
    // constructor and lands on the throw below, where id identifies the missing view. If list_rv
    // and videoType were both absent, the message would name list_rv because it is checked first.
    missingId: {
      id = R.id.allType;
      TextView allType = ViewBindings.findChildViewById(rootView, id);
      if (allType == null) {
        break missingId;
      }

      id = R.id.answerType;
      TextView answerType = ViewBindings.findChildViewById(rootView, id);
      if (answerType == null) {
        break missingId;
      }

      id = R.id.articleType;
      TextView articleType = ViewBindings.findChildViewById(rootView, id);
      if (articleType == null) {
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

      id = R.id.questionType;
      TextView questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.typeScrollView;
      HorizontalScrollView typeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (typeScrollView == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // for any root type other than RelativeLayout.
      return new FragmentUserPublishBinding((RelativeLayout) rootView, allType, answerType,
          articleType, listRefresh, listRv, questionType, typeContainer, typeScrollView, videoType);
    }
    // The message is built from the resource name, for example one ending in id/list_rv, rather
    // than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
