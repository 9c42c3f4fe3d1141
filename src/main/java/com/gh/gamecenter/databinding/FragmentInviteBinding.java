/*
 * Gives typed, final access to the views of an inflated fragment_invite tree. Its root is a
 * CoordinatorLayout holding an app bar, a content frame, and an image view, text view and edit
 * text under search ids. Both inflate overloads build the tree and pass it to bind, which finds
 * the five children by id and hands them straight to the constructor, creating no nested bindings.
 * getRoot returns the root bind was given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.app.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot and the cast in bind both expect that root type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout inviteAppbar;

  @NonNull
  public final FrameLayout layoutFragmentContent;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  public FragmentInviteBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout inviteAppbar,
      @NonNull FrameLayout layoutFragmentContent, @NonNull ImageView searchBack,
      @NonNull TextView searchButton, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.inviteAppbar = inviteAppbar;
    this.layoutFragmentContent = layoutFragmentContent;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookup order is app bar, content frame, back, button, input; when several are missing, the
      // first in this order is the one reported.
      id = R.id.invite_appbar;
      AppBarLayout inviteAppbar = ViewBindings.findChildViewById(rootView, id);
      if (inviteAppbar == null) {
        break missingId;
      }

      id = R.id.layout_fragment_content;
      FrameLayout layoutFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContent == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all five lookups succeed, so a root of another
      // type throws ClassCastException.
      return new FragmentInviteBinding((CoordinatorLayout) rootView, inviteAppbar,
          layoutFragmentContent, searchBack, searchButton, searchInput);
    }
    // getResourceName expands the id into its full package:type/entry name, e.g. ending in
    // id/search_input if only the input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
