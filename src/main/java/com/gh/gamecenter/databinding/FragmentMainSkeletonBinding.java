/*
 * Binds the fragment_main_skeleton layout, exposing a LinearLayout and six plain views under a
 * RelativeLayout root. bind looks up ids b, ic1, ic2, rect1, rect2, sb and square in that order
 * and stores them under field names that differ from those ids. The inflate variants inflate the
 * layout and delegate to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class FragmentMainSkeletonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id b; field names here do not match the layout ids, so renaming an
   * id in the layout means editing the matching lookup in bind.
   */
  @NonNull
  public final LinearLayout linearContainer;

  /**
   * The six fields from icon1 on are typed as plain View, so the lookups accept any widget class
   * with the given id.
   */
  @NonNull
  public final View icon1;

  @NonNull
  public final View icon2;

  @NonNull
  public final View rectangle1;

  @NonNull
  public final View rectangle2;

  @NonNull
  public final View sidebar;

  @NonNull
  public final View squareBlock;

  public FragmentMainSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull View icon1, @NonNull View icon2,
      @NonNull View rectangle1, @NonNull View rectangle2, @NonNull View sidebar,
      @NonNull View squareBlock) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.rectangle1 = rectangle1;
    this.rectangle2 = rectangle2;
    this.sidebar = sidebar;
    this.squareBlock = squareBlock;
  }

  @NonNull
  public static FragmentMainSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first; a null result breaks out with that id, e.g. a missing
    // rect2 leaves id as R.id.rect2 after b, ic1, ic2 and rect1 were found.
    missingId: {
      id = R.id.b;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.ic1;
      View icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      View icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.rect1;
      View rectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle1 == null) {
        break missingId;
      }

      id = R.id.rect2;
      View rectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle2 == null) {
        break missingId;
      }

      id = R.id.sb;
      View sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.square;
      View squareBlock = ViewBindings.findChildViewById(rootView, id);
      if (squareBlock == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentMainSkeletonBinding((RelativeLayout) rootView, linearContainer, icon1,
          icon2, rectangle1, rectangle2, sidebar, squareBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMainSkeletonBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
