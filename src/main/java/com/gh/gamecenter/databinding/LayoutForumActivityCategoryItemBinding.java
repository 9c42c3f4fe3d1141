/*
 * Binds the forum activity category item, whose layout is a single CheckedTextView with no
 * children. bind does no id lookups: it checks rootView for null, casts it and stores the same
 * view as both root and name. Changes made through either field therefore affect one widget.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LayoutForumActivityCategoryItemBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView root;

  @NonNull
  public final CheckedTextView name;

  public LayoutForumActivityCategoryItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView name) {
    this.root = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutForumActivityCategoryItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root shows up here as a
    // NullPointerException carrying the text rootView, and a root of another type fails at the
    // cast.
    Objects.requireNonNull(rootView, "rootView");
    CheckedTextView view = (CheckedTextView) rootView;

    return new LayoutForumActivityCategoryItemBinding(view, view);
  }

  @NonNull
  public static LayoutForumActivityCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForumActivityCategoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_forum_activity_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
