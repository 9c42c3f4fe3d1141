/*
 * Binds the video-settings screen, whose ScrollView root holds seven setting rows, two section
 * titles and a content LinearLayout. bind visits them in a fixed order, handing each row to
 * LayoutSettingItemBinding.bind and each title to LayoutSettingTitleItemBinding.bind, and stops at
 * the first missing ID. The inflate overloads create the view and route it through bind, and
 * getRoot returns the cast ScrollView.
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
import com.gh.gamecenter.R;


public final class FragmentVideoSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final LayoutSettingItemBinding firstItem;

  @NonNull
  public final LayoutSettingItemBinding secondItem;

  @NonNull
  public final LayoutSettingItemBinding thirdItem;

  @NonNull
  public final LayoutSettingTitleItemBinding firstTitleItem;

  @NonNull
  public final LayoutSettingItemBinding fourthItem;

  @NonNull
  public final LayoutSettingItemBinding fifthItem;

  @NonNull
  public final LayoutSettingItemBinding sixthItem;

  @NonNull
  public final LayoutSettingTitleItemBinding secondTitleItem;

  @NonNull
  public final LayoutSettingItemBinding seventhItem;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The constructor only stores the references it is given; the order of its parameters is the
   * order bind resolves the views in.
   */
  public FragmentVideoSettingBinding(@NonNull ScrollView rootScrollView, @NonNull LayoutSettingItemBinding firstItem,
      @NonNull LayoutSettingItemBinding secondItem, @NonNull LayoutSettingItemBinding thirdItem,
      @NonNull LayoutSettingTitleItemBinding firstTitleItem, @NonNull LayoutSettingItemBinding fourthItem,
      @NonNull LayoutSettingItemBinding fifthItem, @NonNull LayoutSettingItemBinding sixthItem,
      @NonNull LayoutSettingTitleItemBinding secondTitleItem, @NonNull LayoutSettingItemBinding seventhItem,
      @NonNull LinearLayout contentLayout) {
    this.rootScrollView = rootScrollView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.firstTitleItem = firstTitleItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.secondTitleItem = secondTitleItem;
    this.seventhItem = seventhItem;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentVideoSettingBinding bind(@NonNull View rootView) {
    // view and id outlive each step so that the throw after the block can name whichever ID was
    // last attempted.
    View view;
    int id;
    missingId: {
      id = R.id.video_first_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // A row's inner views are resolved by the nested bind; a missing inner view surfaces as that
      // binding's exception, not this one's.
      LayoutSettingItemBinding firstItem = LayoutSettingItemBinding.bind(view);

      id = R.id.video_second_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding secondItem = LayoutSettingItemBinding.bind(view);

      id = R.id.video_third_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding thirdItem = LayoutSettingItemBinding.bind(view);

      // A title binding's root is the TextView itself, so once this container is found its nested
      // bind cannot fail on a missing child; it fails only when the root is not a TextView.
      id = R.id.video_first_title;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingTitleItemBinding firstTitleItem = LayoutSettingTitleItemBinding.bind(view);

      id = R.id.video_fourth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding fourthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.video_fifth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding fifthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.video_sixth_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding sixthItem = LayoutSettingItemBinding.bind(view);

      id = R.id.video_second_title;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingTitleItemBinding secondTitleItem = LayoutSettingTitleItemBinding.bind(view);

      id = R.id.video_seventh_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding seventhItem = LayoutSettingItemBinding.bind(view);

      // contentLayout is looked up with the same content_layout ID that the main settings binding
      // uses for its second section.
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor: the two title bindings come after the third
      // and sixth rows, and the compiler catches a swap only where the types differ.
      return new FragmentVideoSettingBinding((ScrollView) rootView, firstItem, secondItem, thirdItem,
          firstTitleItem, fourthItem, fifthItem, sixthItem, secondTitleItem, seventhItem, contentLayout);
    }
    // Example: if video_second_title is missing, seven lookups have already succeeded, id holds
    // that title's ID, and the seventh row and the content layout are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }
}
