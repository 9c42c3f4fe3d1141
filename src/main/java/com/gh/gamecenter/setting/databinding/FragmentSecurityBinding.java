/*
 * Binds the security-screen layout: a LinearLayout root holding three setting rows, a divider and
 * a footer TextView. For the rows and the divider, bind finds the included container view and
 * passes it to that include's own binding, so one call walks two levels of the tree; the footer is
 * taken directly. Both inflate paths end in bind, and getRoot hands back the cast root.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutSettingItemBinding firstItem;

  @NonNull
  public final PieceSettingDividerBinding dividerItem;

  @NonNull
  public final LayoutSettingItemBinding secondItem;

  @NonNull
  public final LayoutSettingItemBinding thirdItem;

  @NonNull
  public final TextView footerText;

  public FragmentSecurityBinding(@NonNull LinearLayout rootLayout, @NonNull LayoutSettingItemBinding firstItem,
      @NonNull PieceSettingDividerBinding dividerItem, @NonNull LayoutSettingItemBinding secondItem,
      @NonNull LayoutSettingItemBinding thirdItem, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.firstItem = firstItem;
    this.dividerItem = dividerItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.footerText = footerText;
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // view is reused for each included container; only the nested binding built from it is kept.
    View view;
    int id;
    missingId: {
      id = R.id.security_first_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own NullPointerException, naming the
      // inner ID, if the include lacks one of its views.
      LayoutSettingItemBinding firstItem = LayoutSettingItemBinding.bind(view);

      id = R.id.security_divider;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      PieceSettingDividerBinding dividerItem = PieceSettingDividerBinding.bind(view);

      id = R.id.security_second_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding secondItem = LayoutSettingItemBinding.bind(view);

      id = R.id.security_third_item;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      LayoutSettingItemBinding thirdItem = LayoutSettingItemBinding.bind(view);

      id = R.id.security_footer;
      // A null passes through the cast and is caught by the check, while a view of another type
      // throws ClassCastException at the cast.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentSecurityBinding((LinearLayout) rootView, firstItem, dividerItem, secondItem,
          thirdItem, footerText);
    }
    // Only the first missing ID is reported, because each break skips every later lookup; for
    // example, if security_divider is missing, the first row is already bound and nothing after it
    // is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
