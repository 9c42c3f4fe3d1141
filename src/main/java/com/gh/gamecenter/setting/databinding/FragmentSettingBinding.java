/*
 * Binds the main settings screen, whose root is a ScrollView. bind resolves, in a fixed order,
 * fourteen included setting rows, two LinearLayout sections and a title TextView. It passes each
 * row's container to LayoutSettingItemBinding.bind, so a row that lacks one of its inner views
 * fails with that inner ID rather than the row's. A fragment either inflates through inflate,
 * which ends in bind, or binds an existing view; after that all access goes through the final
 * fields, and getRoot returns the ScrollView that bind cast rootView to.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


/**
 * All fields are final and set once by the constructor; to bind a different view tree, create a
 * new binding through bind or inflate.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final LayoutSettingItemBinding firstItem;

  @NonNull
  public final LayoutSettingItemBinding secondItem;

  @NonNull
  public final LayoutSettingItemBinding thirdItem;

  @NonNull
  public final LayoutSettingItemBinding fourthItem;

  @NonNull
  public final LinearLayout firstSectionLayout;

  @NonNull
  public final LayoutSettingItemBinding fifthItem;

  @NonNull
  public final LayoutSettingItemBinding sixthItem;

  @NonNull
  public final LayoutSettingItemBinding seventhItem;

  @NonNull
  public final LayoutSettingItemBinding eighthItem;

  @NonNull
  public final LayoutSettingItemBinding ninthItem;

  @NonNull
  public final LayoutSettingItemBinding tenthItem;

  @NonNull
  public final LinearLayout secondSectionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LayoutSettingItemBinding eleventhItem;

  @NonNull
  public final LayoutSettingItemBinding twelfthItem;

  @NonNull
  public final LayoutSettingItemBinding thirteenthItem;

  @NonNull
  public final LayoutSettingItemBinding fourteenthItem;

  /**
   * Parameters follow the order in which bind resolves views, and bind passes them by position;
   * reordering them here requires the same change in bind's return statement, and a swap between
   * two row bindings would still compile.
   */
  public FragmentSettingBinding(@NonNull ScrollView rootScrollView, @NonNull LayoutSettingItemBinding firstItem,
      @NonNull LayoutSettingItemBinding secondItem, @NonNull LayoutSettingItemBinding thirdItem,
      @NonNull LayoutSettingItemBinding fourthItem, @NonNull LinearLayout firstSectionLayout,
      @NonNull LayoutSettingItemBinding fifthItem, @NonNull LayoutSettingItemBinding sixthItem,
      @NonNull LayoutSettingItemBinding seventhItem, @NonNull LayoutSettingItemBinding eighthItem,
      @NonNull LayoutSettingItemBinding ninthItem, @NonNull LayoutSettingItemBinding tenthItem,
      @NonNull LinearLayout secondSectionLayout, @NonNull TextView titleText,
      @NonNull LayoutSettingItemBinding eleventhItem, @NonNull LayoutSettingItemBinding twelfthItem,
      @NonNull LayoutSettingItemBinding thirteenthItem, @NonNull LayoutSettingItemBinding fourteenthItem) {
    this.rootScrollView = rootScrollView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.firstSectionLayout = firstSectionLayout;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.ninthItem = ninthItem;
    this.tenthItem = tenthItem;
    this.secondSectionLayout = secondSectionLayout;
    this.titleText = titleText;
    this.eleventhItem = eleventhItem;
    this.twelfthItem = twelfthItem;
    this.thirteenthItem = thirteenthItem;
    this.fourteenthItem = fourteenthItem;
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // view is a scratch slot reused for every included row; id is declared before the labeled
    // block so its last value survives a break.
    View view;
    int id;
    // Any failed lookup breaks straight to the single throw after this block, so the seventeen
    // lookups share one error path.
    missingId: {
      id = R.id.setting_first_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding firstItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_second_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding secondItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_third_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding thirdItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_fourth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding fourthItem = LayoutSettingItemBinding.bind(view);

      // The section layout is kept as a plain LinearLayout rather than wrapped in a nested
      // binding, so only the cast is applied.
      id = R.id.setting_first_section;
      LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstSectionLayout == null) {
        break missingId;
      }

      id = R.id.setting_fifth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding fifthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_sixth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding sixthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_seventh_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding seventhItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_eighth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding eighthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_ninth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding ninthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_tenth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding tenthItem = LayoutSettingItemBinding.bind(view);

      // This section field is looked up by content_layout; the video-settings binding resolves the
      // same ID into its contentLayout field, so each of the two layouts needs a LinearLayout with
      // that ID for bind to succeed.
      id = R.id.content_layout;
      LinearLayout secondSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondSectionLayout == null) {
        break missingId;
      }

      // titleText is a plain TextView on this screen, while the video-settings binding wraps its
      // titles in LayoutSettingTitleItemBinding.
      id = R.id.setting_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.setting_eleventh_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding eleventhItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_twelfth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding twelfthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_thirteenth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding thirteenthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.setting_fourteenth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding fourteenthItem = LayoutSettingItemBinding.bind(view);

      // This line is reached only after all seventeen lookups succeed; casting rootView to
      // ScrollView throws ClassCastException if the root of some other layout is passed in.
      return new FragmentSettingBinding((ScrollView) rootView, firstItem, secondItem, thirdItem,
          fourthItem, firstSectionLayout, fifthItem, sixthItem, seventhItem, eighthItem, ninthItem,
          tenthItem, secondSectionLayout, titleText, eleventhItem, twelfthItem, thirteenthItem,
          fourteenthItem);
    }
    // Example: if setting_ninth_item is missing, the first eight rows and the first section are
    // already bound, id equals the ninth row's ID, and getResourceName turns it into the full name
    // for the message; the remaining lookups are not tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the inflated root itself; with true it would
    // return parent. The view is added only when asked, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The return type is narrowed to ScrollView, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }
}
