/*
 * Binds R.layout.fragment_game_download_setting and exposes its ScrollView root together with one
 * LinearLayout and six LayoutSettingItemBinding objects. Those six are built by passing each found
 * child view to LayoutSettingItemBinding.bind. inflate builds the tree and calls bind, which
 * searches the ids in a fixed order. The content layout is checked between the fifth and sixth
 * setting items. The first id without a view ends the search and is reported by name through a
 * NullPointerException.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentGameDownloadSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  /**
   * Holds the nested binding built from the view with id download_first_setting_item rather than
   * the view itself; the other five setting-item fields work the same way.
   */
  @NonNull
  public final LayoutSettingItemBinding firstSettingItem;

  @NonNull
  public final LayoutSettingItemBinding secondSettingItem;

  @NonNull
  public final LayoutSettingItemBinding thirdSettingItem;

  @NonNull
  public final LayoutSettingItemBinding fourthSettingItem;

  @NonNull
  public final LayoutSettingItemBinding fifthSettingItem;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LayoutSettingItemBinding sixthSettingItem;

  /**
   * Six parameters share the LayoutSettingItemBinding type, so swapping two compiles without error
   * but exposes the wrong items; bind depends on this order.
   */
  public FragmentGameDownloadSettingBinding(@NonNull ScrollView root,
      @NonNull LayoutSettingItemBinding firstSettingItem,
      @NonNull LayoutSettingItemBinding secondSettingItem,
      @NonNull LayoutSettingItemBinding thirdSettingItem,
      @NonNull LayoutSettingItemBinding fourthSettingItem,
      @NonNull LayoutSettingItemBinding fifthSettingItem, @NonNull LinearLayout contentLayout,
      @NonNull LayoutSettingItemBinding sixthSettingItem) {
    this.root = root;
    this.firstSettingItem = firstSettingItem;
    this.secondSettingItem = secondSettingItem;
    this.thirdSettingItem = thirdSettingItem;
    this.fourthSettingItem = fourthSettingItem;
    this.fifthSettingItem = fifthSettingItem;
    this.contentLayout = contentLayout;
    this.sixthSettingItem = sixthSettingItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGameDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout params; attaching, when requested,
    // happens in the explicit next step.
    View root = inflater.inflate(R.layout.fragment_game_download_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDownloadSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a missing third setting item leaves id as R.id.download_third_setting_item, and
    // the fourth and later lookups never run.
    missingId: {
      id = R.id.download_first_setting_item;
      View firstSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (firstSettingItem == null) {
        break missingId;
      }
      // The nested bind runs before the next id is searched, so any error it raises comes ahead of
      // checks on later views.
      LayoutSettingItemBinding binding_firstSettingItem = LayoutSettingItemBinding.bind(firstSettingItem);

      id = R.id.download_second_setting_item;
      View secondSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (secondSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_secondSettingItem = LayoutSettingItemBinding.bind(secondSettingItem);

      id = R.id.download_third_setting_item;
      View thirdSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_thirdSettingItem = LayoutSettingItemBinding.bind(thirdSettingItem);

      id = R.id.download_fourth_setting_item;
      View fourthSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_fourthSettingItem = LayoutSettingItemBinding.bind(fourthSettingItem);

      id = R.id.download_fifth_setting_item;
      View fifthSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_fifthSettingItem = LayoutSettingItemBinding.bind(fifthSettingItem);

      // This lookup sits between the fifth and sixth setting items, so when both it and the sixth
      // item are absent, the content layout's id is the one reported.
      id = R.id.download_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.download_sixth_setting_item;
      View sixthSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_sixthSettingItem = LayoutSettingItemBinding.bind(sixthSettingItem);

      // rootView must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentGameDownloadSettingBinding((ScrollView) rootView, binding_firstSettingItem,
          binding_secondSettingItem, binding_thirdSettingItem, binding_fourthSettingItem,
          binding_fifthSettingItem, contentLayout, binding_sixthSettingItem);
    }
    // E.g. a missing content layout yields "Missing required view with ID:
    // <package>:id/download_content_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
