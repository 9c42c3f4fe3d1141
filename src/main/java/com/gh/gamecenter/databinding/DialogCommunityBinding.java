package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_community, rooted at a ConstraintLayout; all seven child views are
 * required.
 */
public final class DialogCommunityBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final LinearLayout contentContainer;

  @m0_2
  public final TextView contentDes;

  @m0_2
  public final TextView contentTitle;

  @m0_2
  public final View line;

  @m0_2
  public final TextView negative;

  @m0_2
  public final TextView positive;

  @m0_2
  public final TextView title;

  public DialogCommunityBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 LinearLayout contentContainer, @m0_2 TextView contentDes,
      @m0_2 TextView contentTitle, @m0_2 View line, @m0_2 TextView negative,
      @m0_2 TextView positive, @m0_2 TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentDes = contentDes;
    this.contentTitle = contentTitle;
    this.line = line;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogCommunityBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogCommunityBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogCommunityBinding bind(@m0_2 View rootView) {
    int id;
    // A missing view ends the block early with id left at that view's ID; a view of the wrong
    // class fails the cast instead with a ClassCastException.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) d_2.a(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_des;
      TextView contentDes = (TextView) d_2.a(rootView, id);
      if (contentDes == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) d_2.a(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any widget class under this ID is accepted without a cast.
      View line = d_2.a(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) d_2.a(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) d_2.a(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCommunityBinding((ConstraintLayout) rootView, contentContainer, contentDes,
          contentTitle, line, negative, positive, title);
    }
    // Only reached via break, so id names the first required view not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
