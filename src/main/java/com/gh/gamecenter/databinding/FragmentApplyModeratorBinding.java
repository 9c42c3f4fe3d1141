package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for fragment_apply_moderator, whose root is a ConstraintLayout. Its ids use camelCase
 * names, unlike the snake_case ids of the other layouts here.
 */
public final class FragmentApplyModeratorBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final LinearLayout addGroupContainer;

  @m0_2
  public final TextView addGroupTv;

  @m0_2
  public final TextView applyTv;

  @m0_2
  public final TextView groupTv;

  @m0_2
  public final LinearLayout headContainer;

  @m0_2
  public final View statusBar;

  @m0_2
  public final RecyclerView taskRv;

  @m0_2
  public final ImageView titleIv;

  @m0_2
  public final Toolbar toolbar;

  public FragmentApplyModeratorBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 LinearLayout addGroupContainer, @m0_2 TextView addGroupTv,
      @m0_2 TextView applyTv, @m0_2 TextView groupTv, @m0_2 LinearLayout headContainer,
      @m0_2 View statusBar, @m0_2 RecyclerView taskRv, @m0_2 ImageView titleIv,
      @m0_2 Toolbar toolbar) {
    this.rootView = rootView;
    this.addGroupContainer = addGroupContainer;
    this.addGroupTv = addGroupTv;
    this.applyTv = applyTv;
    this.groupTv = groupTv;
    this.headContainer = headContainer;
    this.statusBar = statusBar;
    this.taskRv = taskRv;
    this.titleIv = titleIv;
    this.toolbar = toolbar;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentApplyModeratorBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentApplyModeratorBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view joins parent only through
    // addView below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apply_moderator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentApplyModeratorBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Leaves this block with id set to the first required view not found, checked in the order
    // below.
    missingId: {
      id = R.id.addGroupContainer;
      LinearLayout addGroupContainer = (LinearLayout) d_2.a(rootView, id);
      if (addGroupContainer == null) {
        break missingId;
      }

      id = R.id.addGroupTv;
      TextView addGroupTv = (TextView) d_2.a(rootView, id);
      if (addGroupTv == null) {
        break missingId;
      }

      id = R.id.applyTv;
      TextView applyTv = (TextView) d_2.a(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.groupTv;
      TextView groupTv = (TextView) d_2.a(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.headContainer;
      LinearLayout headContainer = (LinearLayout) d_2.a(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = d_2.a(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.taskRv;
      RecyclerView taskRv = (RecyclerView) d_2.a(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = (ImageView) d_2.a(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast expects the AppCompat Toolbar; a platform Toolbar in the layout would throw
      // ClassCastException, not report a missing id.
      Toolbar toolbar = (Toolbar) d_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child was found by now; the cast requires the layout root to be a ConstraintLayout.
      return new FragmentApplyModeratorBinding((ConstraintLayout) rootView, addGroupContainer,
          addGroupTv, applyTv, groupTv, headContainer, statusBar, taskRv, titleIv, toolbar);
    }
    // Turns the numeric id into a readable resource name and fails at once, so no binding with
    // null fields is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
