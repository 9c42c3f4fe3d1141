package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gh.gamecenter.common.databinding.ToolbarSearchBinding;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of the question search layout, including a nested toolbar binding.
 */
public final class ActivityQaSearchBinding implements c_2 {
  @m0_2
  public final LinearLayout rootLayout;

  @m0_2
  public final FrameLayout contentFrame;

  @m0_2
  public final ToolbarSearchBinding toolbarSearch;

  public ActivityQaSearchBinding(@m0_2 LinearLayout rootView,
      @m0_2 FrameLayout contentFrame, @m0_2 ToolbarSearchBinding toolbarSearch) {
    this.rootLayout = rootView;
    this.contentFrame = contentFrame;
    this.toolbarSearch = toolbarSearch;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @m0_2
  public static ActivityQaSearchBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ActivityQaSearchBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because it is added by hand after
    // inflation.
    View root = inflater.inflate(AppResources.Layout2.activity_qa_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ActivityQaSearchBinding bind(@m0_2 View rootView) {
    int id;
    // Lookup order sets which id is reported if several views are missing: the content frame is
    // checked before the toolbar.
    missingId: {
      id = AppResources.Id.search_content_frame;
      FrameLayout contentFrame = d_2.a(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar_search;
      // The toolbar is an included layout, so it is fetched as a plain View and bound through its
      // own binding class.
      View toolbarSearch = d_2.a(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_toolbarSearch = ToolbarSearchBinding.bind(toolbarSearch);

      return new ActivityQaSearchBinding((LinearLayout) rootView, contentFrame,
          binding_toolbarSearch);
    }
    // Reports the first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
