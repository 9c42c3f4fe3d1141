/*
 * Inflates the fragment_add_games layout, or wraps one already inflated, and holds its
 * LinearLayout root, a TextView, the RelativeLayout tab container, a TabIndicatorView, a TabLayout
 * and a NoScrollableViewPager in final fields. Both inflate overloads delegate to bind. bind finds
 * each child by id in field order and builds the holder only when all five are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class FragmentAddGamesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addAllTv;

  @NonNull
  public final RelativeLayout fragmentTabContainer;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  public FragmentAddGamesBinding(@NonNull LinearLayout rootView, @NonNull TextView addAllTv,
      @NonNull RelativeLayout fragmentTabContainer,
      @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
      @NonNull NoScrollableViewPager fragmentViewPager) {
    this.rootView = rootView;
    this.addAllTv = addAllTv;
    this.fragmentTabContainer = fragmentTabContainer;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned value is the layout root. With
    // attachToParent true, addView attaches it afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_add_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGamesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means that one lookup returned null. id at that point identifies it.
    // For example, if add_all_tv and fragment_tab_container are found but fragment_tab_indicator
    // is not, the error names fragment_tab_indicator.
    missingId: {
      id = R.id.add_all_tv;
      TextView addAllTv = ViewBindings.findChildViewById(rootView, id);
      if (addAllTv == null) {
        break missingId;
      }

      id = R.id.fragment_tab_container;
      RelativeLayout fragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabContainer == null) {
        break missingId;
      }

      id = R.id.fragment_tab_indicator;
      TabIndicatorView fragmentTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_tab_layout;
      TabLayout fragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_view_pager;
      NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException when given a root
      // of another type, even if all children exist.
      return new FragmentAddGamesBinding((LinearLayout) rootView, addAllTv, fragmentTabContainer,
          fragmentTabIndicator, fragmentTabLayout, fragmentViewPager);
    }
    // The exception text joins a fixed prefix with the resource name, so the message shows which
    // view id the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
