/*
 * Binds the fragment_switch_install_method layout: a ConstraintLayout root with a confirm
 * TextView, a hint TextView and five sub-layouts (two setting items, two descriptions and a
 * toolbar), each wrapped in its own binding type. Both inflate overloads pass the tree to bind,
 * which finds each child in a fixed order, wraps sub-layouts as it goes and throws naming the
 * first id not found. A returned binding has all eight fields set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSwitchInstallMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The browser and default entries share binding types, so the two LayoutSettingDesItemBinding
   * fields differ only in which view they wrap.
   */
  @NonNull
  public final LayoutSettingDesItemBinding browserInstallDes;

  @NonNull
  public final LayoutSettingItemBinding browserInstallItem;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LayoutSettingDesItemBinding defaultInstallDes;

  @NonNull
  public final LayoutSettingItemBinding defaultInstallItem;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ReuseToolbarBinding toolbar;

  public FragmentSwitchInstallMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingDesItemBinding browserInstallDes,
      @NonNull LayoutSettingItemBinding browserInstallItem, @NonNull TextView confirmBtn,
      @NonNull LayoutSettingDesItemBinding defaultInstallDes,
      @NonNull LayoutSettingItemBinding defaultInstallItem, @NonNull TextView hintTv,
      @NonNull ReuseToolbarBinding toolbar) {
    this.rootView = rootView;
    this.browserInstallDes = browserInstallDes;
    this.browserInstallItem = browserInstallItem;
    this.confirmBtn = confirmBtn;
    this.defaultInstallDes = defaultInstallDes;
    this.defaultInstallItem = defaultInstallItem;
    this.hintTv = hintTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchInstallMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchInstallMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching, if requested,
    // uses addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_install_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchInstallMethodBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.browserInstallDes;
      // Kept as a plain View because only the nested binding is stored; its bind call runs right
      // after and before the next lookup, so an error inside it stops the remaining checks.
      View browserInstallDes = ViewBindings.findChildViewById(rootView, id);
      if (browserInstallDes == null) {
        break missingId;
      }
      LayoutSettingDesItemBinding binding_browserInstallDes = LayoutSettingDesItemBinding.bind(browserInstallDes);

      id = R.id.browserInstallItem;
      View browserInstallItem = ViewBindings.findChildViewById(rootView, id);
      if (browserInstallItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_browserInstallItem = LayoutSettingItemBinding.bind(browserInstallItem);

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.defaultInstallDes;
      View defaultInstallDes = ViewBindings.findChildViewById(rootView, id);
      if (defaultInstallDes == null) {
        break missingId;
      }
      LayoutSettingDesItemBinding binding_defaultInstallDes = LayoutSettingDesItemBinding.bind(defaultInstallDes);

      id = R.id.defaultInstallItem;
      View defaultInstallItem = ViewBindings.findChildViewById(rootView, id);
      if (defaultInstallItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_defaultInstallItem = LayoutSettingItemBinding.bind(defaultInstallItem);

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is resolved last, so any missing earlier child is reported before this view is
      // checked.
      ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

      // The cast needs the layout's root to be a ConstraintLayout.
      return new FragmentSwitchInstallMethodBinding((ConstraintLayout) rootView,
          binding_browserInstallDes, binding_browserInstallItem, confirmBtn,
          binding_defaultInstallDes, binding_defaultInstallItem, hintTv, binding_toolbar);
    }
    // For example, if defaultInstallItem is absent, the browser pair, confirmBtn and
    // defaultInstallDes have already passed, id is R.id.defaultInstallItem, and the message ends
    // in id/defaultInstallItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
