/*
 * Binds the fragment_userinfo layout, whose root is a LinearLayout. Most children are included
 * layouts: nine are wrapped in LayoutSettingItemBinding and two in PieceSettingDividerBinding, so
 * callers reach their inner views through those objects. userIcon, userIconContainer and
 * userinfoSafeTutorialTv are held directly. bind resolves all fourteen in a fixed order and either
 * returns the full set or throws, naming the first missing ID; both inflate overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

public final class FragmentUserinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each LayoutSettingItemBinding field wraps a separate include, so one binding class serves nine
   * rows, each bound to its own included root.
   */
  @NonNull
  public final LayoutSettingItemBinding areaItem;

  @NonNull
  public final PieceSettingDividerBinding bbsCertDivider;

  @NonNull
  public final LayoutSettingItemBinding bbsCertItem;

  @NonNull
  public final LayoutSettingItemBinding introduceItem;

  @NonNull
  public final LayoutSettingItemBinding mobileItem;

  @NonNull
  public final LayoutSettingItemBinding nicknameItem;

  @NonNull
  public final LayoutSettingItemBinding qqItem;

  @NonNull
  public final LayoutSettingItemBinding realNameVerifyItem;

  @NonNull
  public final LayoutSettingItemBinding sexItem;

  /**
   * This image view is resolved by its own ID rather than through an include binding.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final ConstraintLayout userIconContainer;

  @NonNull
  public final PieceSettingDividerBinding userVerifyDivider;

  @NonNull
  public final LayoutSettingItemBinding userVerifyItem;

  @NonNull
  public final TextView userinfoSafeTutorialTv;

  public FragmentUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingItemBinding areaItem,
      @NonNull PieceSettingDividerBinding bbsCertDivider,
      @NonNull LayoutSettingItemBinding bbsCertItem,
      @NonNull LayoutSettingItemBinding introduceItem,
      @NonNull LayoutSettingItemBinding mobileItem,
      @NonNull LayoutSettingItemBinding nicknameItem, @NonNull LayoutSettingItemBinding qqItem,
      @NonNull LayoutSettingItemBinding realNameVerifyItem,
      @NonNull LayoutSettingItemBinding sexItem, @NonNull SimpleDraweeView userIcon,
      @NonNull ConstraintLayout userIconContainer,
      @NonNull PieceSettingDividerBinding userVerifyDivider,
      @NonNull LayoutSettingItemBinding userVerifyItem, @NonNull TextView userinfoSafeTutorialTv) {
    this.rootView = rootView;
    this.areaItem = areaItem;
    this.bbsCertDivider = bbsCertDivider;
    this.bbsCertItem = bbsCertItem;
    this.introduceItem = introduceItem;
    this.mobileItem = mobileItem;
    this.nicknameItem = nicknameItem;
    this.qqItem = qqItem;
    this.realNameVerifyItem = realNameVerifyItem;
    this.sexItem = sexItem;
    this.userIcon = userIcon;
    this.userIconContainer = userIconContainer;
    this.userVerifyDivider = userVerifyDivider;
    this.userVerifyItem = userVerifyItem;
    this.userinfoSafeTutorialTv = userinfoSafeTutorialTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching, if requested, is a separate addView
    // call that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it holds the ID that returned null.
    // Order matters for diagnostics: with both areaItem and userIcon missing, only areaItem is
    // reported because it comes first.
    missingId: {
      id = R.id.areaItem;
      View areaItem = ViewBindings.findChildViewById(rootView, id);
      if (areaItem == null) {
        break missingId;
      }
      // The include's root is wrapped right away, before the next lookup; the same pattern repeats
      // for each of the eleven included roots in this method.
      LayoutSettingItemBinding binding_areaItem = LayoutSettingItemBinding.bind(areaItem);

      id = R.id.bbsCertDivider;
      View bbsCertDivider = ViewBindings.findChildViewById(rootView, id);
      if (bbsCertDivider == null) {
        break missingId;
      }
      PieceSettingDividerBinding binding_bbsCertDivider = PieceSettingDividerBinding.bind(bbsCertDivider);

      id = R.id.bbsCertItem;
      View bbsCertItem = ViewBindings.findChildViewById(rootView, id);
      if (bbsCertItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_bbsCertItem = LayoutSettingItemBinding.bind(bbsCertItem);

      id = R.id.introduceItem;
      View introduceItem = ViewBindings.findChildViewById(rootView, id);
      if (introduceItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_introduceItem = LayoutSettingItemBinding.bind(introduceItem);

      id = R.id.mobileItem;
      View mobileItem = ViewBindings.findChildViewById(rootView, id);
      if (mobileItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_mobileItem = LayoutSettingItemBinding.bind(mobileItem);

      id = R.id.nicknameItem;
      View nicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_nicknameItem = LayoutSettingItemBinding.bind(nicknameItem);

      id = R.id.qqItem;
      View qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_qqItem = LayoutSettingItemBinding.bind(qqItem);

      id = R.id.realNameVerifyItem;
      View realNameVerifyItem = ViewBindings.findChildViewById(rootView, id);
      if (realNameVerifyItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_realNameVerifyItem = LayoutSettingItemBinding.bind(realNameVerifyItem);

      id = R.id.sexItem;
      View sexItem = ViewBindings.findChildViewById(rootView, id);
      if (sexItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_sexItem = LayoutSettingItemBinding.bind(sexItem);

      // userIcon and userIconContainer are stored as found, with no wrapping binding.
      id = R.id.userIcon;
      SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userIconContainer;
      ConstraintLayout userIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (userIconContainer == null) {
        break missingId;
      }

      id = R.id.userVerifyDivider;
      View userVerifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyDivider == null) {
        break missingId;
      }
      PieceSettingDividerBinding binding_userVerifyDivider = PieceSettingDividerBinding.bind(userVerifyDivider);

      id = R.id.userVerifyItem;
      View userVerifyItem = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_userVerifyItem = LayoutSettingItemBinding.bind(userVerifyItem);

      id = R.id.userinfo_safe_tutorial_tv;
      TextView userinfoSafeTutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (userinfoSafeTutorialTv == null) {
        break missingId;
      }

      // Cast to LinearLayout because this layout's root differs from the RelativeLayout roots of
      // the other bindings here; a different root type throws ClassCastException.
      return new FragmentUserinfoBinding((LinearLayout) rootView, binding_areaItem,
          binding_bbsCertDivider, binding_bbsCertItem, binding_introduceItem, binding_mobileItem,
          binding_nicknameItem, binding_qqItem, binding_realNameVerifyItem, binding_sexItem,
          userIcon, userIconContainer, binding_userVerifyDivider, binding_userVerifyItem,
          userinfoSafeTutorialTv);
    }
    // Only a break reaches this line. The resource name, for example one ending in
    // id/userinfo_safe_tutorial_tv, lets the NullPointerException identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
