/*
 * View binding for the QA search activity layout, exposing its root, content frame and a nested
 * toolbar binding. Either inflate path ends in bind, which resolves the children by ID and throws
 * naming the first one it cannot find.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gh.gamecenter.common.databinding.ToolbarSearchBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ActivityQaSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarSearchBinding toolbarSearch;

  public ActivityQaSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ToolbarSearchBinding toolbarSearch) {
    this.rootLayout = rootView;
    this.contentFrame = contentFrame;
    this.toolbarSearch = toolbarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityQaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so this overload passes false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qa_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      // The toolbar is fetched as a plain View and then wrapped by ToolbarSearchBinding, which
      // binds its inner children.
      View toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_toolbarSearch = ToolbarSearchBinding.bind(toolbarSearch);

      // Casting to LinearLayout requires the layout's top view to be one.
      return new ActivityQaSearchBinding((LinearLayout) rootView, contentFrame,
          binding_toolbarSearch);
    }
    // getResourceName turns the ID stored before the failed lookup into a readable name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
