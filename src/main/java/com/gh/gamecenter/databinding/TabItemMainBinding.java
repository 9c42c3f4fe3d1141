/*
 * Wraps an inflated tab_item_main layout in an object whose final fields point straight at its
 * views: a RelativeLayout root, two CheckedTextViews and a WrapContentDraweeView. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds each child by id, throws as
 * soon as one is absent, and otherwise builds the binding. bind can also be called directly on a
 * view that was inflated elsewhere.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabItemMainBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView invisibleTitleTv;

  @NonNull
  public final WrapContentDraweeView titleIv;

  @NonNull
  public final CheckedTextView titleTv;

  @NonNull
  public final RelativeLayout root;

  public TabItemMainBinding(@NonNull RelativeLayout root, @NonNull CheckedTextView invisibleTitleTv,
      @NonNull WrapContentDraweeView titleIv, @NonNull CheckedTextView titleTv) {
    this.root = root;
    this.invisibleTitleTv = invisibleTitleTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabItemMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Children are checked in a fixed order, so when titleIv and titleTv are both absent the error
    // names titleIv, the first one reached.
    missingId: {
      id = R.id.invisibleTitleTv;
      CheckedTextView invisibleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (invisibleTitleTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      WrapContentDraweeView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CheckedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TabItemMainBinding((RelativeLayout) rootView, invisibleTitleTv, titleIv, titleTv);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.tab_item_main, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
