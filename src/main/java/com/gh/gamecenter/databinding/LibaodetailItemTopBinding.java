/*
 * Binds the libaodetail_item_top layout into a holder of its root LinearLayout and ten descendant
 * views, among them a RecyclerView and an untyped View. The inflate overloads create the layout
 * and delegate to bind; bind resolves every id in sequence and only then constructs the holder,
 * which exposes the views through final fields and getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibaodetailItemTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final TextView libaodetailCopyBtn;

  @NonNull
  public final TextView libaodetailDes;

  @NonNull
  public final GameIconView libaodetailGameIcon;

  @NonNull
  public final TextView libaodetailGameName;

  @NonNull
  public final RecyclerView libaodetailLibaocodeRv;

  @NonNull
  public final LinearLayout libaodetailLl;

  @NonNull
  public final TextView libaodetailName;

  /**
   * Declared as plain View, so any view class carrying this id is accepted; only its absence fails
   * the bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout titleContainer;

  public LibaodetailItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameSubtitleTv, @NonNull TextView libaodetailCopyBtn,
      @NonNull TextView libaodetailDes, @NonNull GameIconView libaodetailGameIcon,
      @NonNull TextView libaodetailGameName, @NonNull RecyclerView libaodetailLibaocodeRv,
      @NonNull LinearLayout libaodetailLl, @NonNull TextView libaodetailName, @NonNull View line,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.gameSubtitleTv = gameSubtitleTv;
    this.libaodetailCopyBtn = libaodetailCopyBtn;
    this.libaodetailDes = libaodetailDes;
    this.libaodetailGameIcon = libaodetailGameIcon;
    this.libaodetailGameName = libaodetailGameName;
    this.libaodetailLibaocodeRv = libaodetailLibaocodeRv;
    this.libaodetailLl = libaodetailLl;
    this.libaodetailName = libaodetailName;
    this.line = line;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibaodetailItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the returned root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibaodetailItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument keeps the inflater from attaching; parent still shapes the
    // root's layout params, and the explicit addView below does the attaching so it happens once.
    View root = inflater.inflate(R.layout.libaodetail_item_top, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout; the lookup order below decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static LibaodetailItemTopBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. With ten
    // lookups, if libaodetail_libaocode_rv is the first absent one, five succeed, the sixth
    // breaks, and line and the rest are never searched.
    missingId: {
      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.libaodetail_copy_btn;
      TextView libaodetailCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailCopyBtn == null) {
        break missingId;
      }

      id = R.id.libaodetail_des;
      TextView libaodetailDes = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailDes == null) {
        break missingId;
      }

      id = R.id.libaodetail_game_icon;
      GameIconView libaodetailGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailGameIcon == null) {
        break missingId;
      }

      id = R.id.libaodetail_game_name;
      TextView libaodetailGameName = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailGameName == null) {
        break missingId;
      }

      id = R.id.libaodetail_libaocode_rv;
      // The lookup's generic result is cast to RecyclerView on assignment; a view of another class
      // under this id throws ClassCastException rather than counting as missing.
      RecyclerView libaodetailLibaocodeRv = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailLibaocodeRv == null) {
        break missingId;
      }

      id = R.id.libaodetail_ll;
      LinearLayout libaodetailLl = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailLl == null) {
        break missingId;
      }

      id = R.id.libaodetail_name;
      TextView libaodetailName = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold; the constructor itself performs no
      // checks and simply stores the arguments.
      return new LibaodetailItemTopBinding((LinearLayout) rootView, gameSubtitleTv,
          libaodetailCopyBtn, libaodetailDes, libaodetailGameIcon, libaodetailGameName,
          libaodetailLibaocodeRv, libaodetailLl, libaodetailName, line, titleContainer);
    }
    // Converts the numeric id to its resource name for the message; getting here means one of the
    // ten breaks fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
