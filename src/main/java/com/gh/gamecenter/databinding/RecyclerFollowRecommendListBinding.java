package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for a recommend list wrapper; its only child is the RecyclerView found under
 * rv_recommends and exposed as recommendList.
 */
public final class RecyclerFollowRecommendListBinding implements c_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final RecyclerView recommendList;

  public RecyclerFollowRecommendListBinding(@m0_2 LinearLayout rootView,
      @m0_2 RecyclerView rvRecommends) {
    this.rootView = rootView;
    this.recommendList = rvRecommends;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static RecyclerFollowRecommendListBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RecyclerFollowRecommendListBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching with a null parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_follow_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RecyclerFollowRecommendListBinding bind(@m0_2 View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.Id.rv_recommends;
      // A null result means the layout has no rv_recommends, which breaks to the named error
      // rather than building a binding with a null field.
      RecyclerView recommendList = (RecyclerView) d_2.a(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new RecyclerFollowRecommendListBinding((LinearLayout) rootView, recommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
