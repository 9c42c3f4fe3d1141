/*
 * Binds R.layout.fragment_about and exposes its LinearLayout root together with a content
 * LinearLayout, an ImageView, six TextViews and four LayoutSettingItemBinding objects. inflate
 * builds the tree and hands it to bind. bind searches the ids one by one in declaration order. For
 * each setting-item id it passes the view it found to LayoutSettingItemBinding.bind, so those
 * fields hold nested bindings rather than raw views. The first id with no matching view stops the
 * search and leads to a NullPointerException naming that id.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Holds the nested binding built from the view with id about_first_setting_item, not that view
   * itself; the other three setting-item fields work the same way.
   */
  @NonNull
  public final LayoutSettingItemBinding firstSettingItem;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final LayoutSettingItemBinding secondSettingItem;

  @NonNull
  public final LayoutSettingItemBinding thirdSettingItem;

  @NonNull
  public final LayoutSettingItemBinding fourthSettingItem;

  /**
   * Many parameters share a type (six TextViews, four LayoutSettingItemBindings), so swapping two
   * arguments still compiles but wires views to the wrong fields; bind must pass them in exactly
   * this order.
   */
  public FragmentAboutBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull LayoutSettingItemBinding firstSettingItem,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull LayoutSettingItemBinding secondSettingItem,
      @NonNull LayoutSettingItemBinding thirdSettingItem,
      @NonNull LayoutSettingItemBinding fourthSettingItem) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstSettingItem = firstSettingItem;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.secondSettingItem = secondSettingItem;
    this.thirdSettingItem = thirdSettingItem;
    this.fourthSettingItem = fourthSettingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false even when attaching, so parent only supplies layout params; the
    // attach itself happens in the explicit step below.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if about_image is absent, id stays R.id.about_image and none of the text or
    // setting-item lookups after it run.
    missingId: {
      id = R.id.about_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.about_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.about_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.about_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.about_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.about_fourth_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.about_first_setting_item;
      // Typed as a plain View because only LayoutSettingItemBinding.bind needs it, not this class.
      View firstSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (firstSettingItem == null) {
        break missingId;
      }
      // The nested bind runs right after its own lookup and before the next id is searched, so any
      // error it raises surfaces ahead of checks on the later views.
      LayoutSettingItemBinding binding_firstSettingItem = LayoutSettingItemBinding.bind(firstSettingItem);

      id = R.id.about_fifth_text;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.about_sixth_text;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.about_second_setting_item;
      View secondSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (secondSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_secondSettingItem = LayoutSettingItemBinding.bind(secondSettingItem);

      id = R.id.about_third_setting_item;
      View thirdSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_thirdSettingItem = LayoutSettingItemBinding.bind(thirdSettingItem);

      id = R.id.about_fourth_setting_item;
      View fourthSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthSettingItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_fourthSettingItem = LayoutSettingItemBinding.bind(fourthSettingItem);

      // The arguments follow the constructor's parameter order exactly; rootView must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentAboutBinding((LinearLayout) rootView, contentLayout, imageView,
          firstTextView, secondTextView, thirdTextView, fourthTextView,
          binding_firstSettingItem, fifthTextView, sixthTextView, binding_secondSettingItem,
          binding_thirdSettingItem, binding_fourthSettingItem);
    }
    // getResourceName returns package:type/entry form, so a missing fourth setting item yields
    // "Missing required view with ID: <package>:id/about_fourth_setting_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
