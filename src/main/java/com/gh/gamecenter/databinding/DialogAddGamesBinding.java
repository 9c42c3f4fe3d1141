/*
 * Binds the views of the dialog_add_games layout, whose root is a LinearLayout, to final fields.
 * inflate creates the tree and hands its root to bind, which looks up ten child views by id in a
 * fixed order. bind fails on the first missing one with a NullPointerException naming it;
 * otherwise it calls the constructor, which stores the views as given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddGamesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Held as a plain View, so any view class at this id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * An EditText, so callers can read and change the search text directly through this field.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleTv;

  public DialogAddGamesBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull FrameLayout contentContainer, @NonNull View divider, @NonNull ImageView ivSearch,
      @NonNull TextView saveTv, @NonNull ImageView searchBack, @NonNull TextView searchButton,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchInput,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.ivSearch = ivSearch;
    this.saveTv = saveTv;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGamesBinding bind(@NonNull View rootView) {
    // Throws with the name of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it still holds the id that found nothing. For
    // example, if closeIv and titleTv are both missing, the first check breaks and only closeIv is
    // reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed because the field type is View, so only a missing divider can fail this
      // step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The view at search_input must be an EditText or a subclass, or this cast throws
      // ClassCastException.
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups pass, so a root of another
      // class fails at this point.
      return new DialogAddGamesBinding((LinearLayout) rootView, closeIv, contentContainer, divider,
          ivSearch, saveTv, searchBack, searchButton, searchContainer, searchInput, titleTv);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
