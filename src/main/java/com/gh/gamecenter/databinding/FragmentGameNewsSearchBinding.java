/*
 * Inflates fragment_game_news_search into a FrameLayout root and exposes two RecyclerViews and a
 * nested ReuseNoneDataBinding. bind resolves the views in declaration order. The included
 * reuse_none_data root is first found as a plain View and then passed to
 * ReuseNoneDataBinding.bind, so callers reach its children through that nested binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the news search layout: a FrameLayout root with two required lists and the empty view.
 */
public final class FragmentGameNewsSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView gameNewsList;

  @NonNull
  public final RecyclerView gameNewsTopTypeList;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  public FragmentGameNewsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gameNewsList, @NonNull RecyclerView gameNewsTopTypeList,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.gameNewsList = gameNewsList;
    this.gameNewsTopTypeList = gameNewsTopTypeList;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameNewsSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.game_news_list;
      RecyclerView gameNewsList = ViewBindings.findChildViewById(rootView, id);
      if (gameNewsList == null) {
        break missingId;
      }

      id = R.id.game_news_top_type_list;
      RecyclerView gameNewsTopTypeList = ViewBindings.findChildViewById(rootView, id);
      if (gameNewsTopTypeList == null) {
        break missingId;
      }

      // The include root is fetched as a plain View; its own children are resolved by
      // ReuseNoneDataBinding.bind on the next line, not here.
      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      // Every view is found before this line, so the binding never holds a null view.
      return new FragmentGameNewsSearchBinding((FrameLayout) rootView, gameNewsList,
          gameNewsTopTypeList, binding_reuseNoneData);
    }
    // This line is reached only by a break. For example, if game_news_top_type_list is absent,
    // game_news_list was already found, id holds R.id.game_news_top_type_list, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams here. The addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
