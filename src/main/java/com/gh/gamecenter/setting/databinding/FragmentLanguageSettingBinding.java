/*
 * Wraps the language-setting layout and holds typed references to its root LinearLayout, two
 * option rows and the check icon of each row. A caller either inflates the layout through inflate,
 * which hands the new view to bind, or calls bind on a view it already has. bind looks up every
 * required child once, so later code reads fields instead of searching the tree, and getRoot
 * returns the same LinearLayout that bind cast rootView to.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvifen.view.CheckableImageView;
import com.gh.gamecenter.R;


public final class FragmentLanguageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckableImageView firstCheckIcon;

  @NonNull
  public final CheckableImageView secondCheckIcon;

  @NonNull
  public final RelativeLayout firstOptionLayout;

  @NonNull
  public final RelativeLayout secondOptionLayout;

  public FragmentLanguageSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckableImageView firstCheckIcon, @NonNull CheckableImageView secondCheckIcon,
      @NonNull RelativeLayout firstOptionLayout, @NonNull RelativeLayout secondOptionLayout) {
    this.rootLayout = rootLayout;
    this.firstCheckIcon = firstCheckIcon;
    this.secondCheckIcon = secondCheckIcon;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
  }

  @NonNull
  public static FragmentLanguageSettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the throw below turns into a resource name.
    int id;
    missingId: {
      id = R.id.language_first_check;
      // The cast runs before the null check, but casting null is legal, so a missing view reaches
      // the check; a view of another type throws ClassCastException here instead.
      CheckableImageView firstCheckIcon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstCheckIcon == null) {
        break missingId;
      }

      id = R.id.language_second_check;
      CheckableImageView secondCheckIcon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondCheckIcon == null) {
        break missingId;
      }

      id = R.id.language_first_option;
      RelativeLayout firstOptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.language_second_option;
      RelativeLayout secondOptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found a view; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentLanguageSettingBinding((LinearLayout) rootView, firstCheckIcon,
          secondCheckIcon, firstOptionLayout, secondOptionLayout);
    }
    // Example: if language_second_check is absent, the block breaks with id set to that ID, so the
    // message ends in its full resource name; the lookups after the first miss are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when it will be attached, so parent only
    // supplies layout params and the view is added by hand below; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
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
