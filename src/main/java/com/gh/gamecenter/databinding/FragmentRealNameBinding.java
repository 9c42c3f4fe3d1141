/*
 * Wraps the fragment_real_name layout, a LinearLayout root holding seventeen bound children:
 * eleven text views, two EditText fields, an image, two containers and an included toolbar with
 * its own nested binding. inflate builds the tree and forwards the root to bind; bind may also be
 * run on a tree the caller already has. bind resolves the ids in the order the fields are declared
 * and stops at the first one absent, so it returns an instance only when every view was found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRealNameBinding implements ViewBinding {
  /**
   * Root LinearLayout. bind obtains it by casting its argument, so binding a tree whose top view
   * has any other type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final TextView badgeHintExtraTv;

  @NonNull
  public final TextView badgeHintTv;

  @NonNull
  public final ImageView badgeIv;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView errorHintTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText idCardEt;

  @NonNull
  public final TextView idCardTv;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView manualHintTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  /**
   * Bound as a TextView, so the layout's element with this id must be a TextView or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextView reEditInfoBtn;

  @NonNull
  public final TextView submitBtn;

  /**
   * Nested binding for the included toolbar, created only after every other view has been found,
   * since the toolbar id is checked last.
   */
  @NonNull
  public final ReuseToolbarBinding toolbar;

  public FragmentRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeContainer, @NonNull TextView badgeHintExtraTv,
      @NonNull TextView badgeHintTv, @NonNull ImageView badgeIv, @NonNull TextView bodyTv,
      @NonNull TextView contactTv, @NonNull TextView errorHintTv, @NonNull TextView hintTv,
      @NonNull EditText idCardEt, @NonNull TextView idCardTv,
      @NonNull ConstraintLayout infoContainer, @NonNull TextView manualHintTv,
      @NonNull EditText nameEt, @NonNull TextView nameTv, @NonNull TextView reEditInfoBtn,
      @NonNull TextView submitBtn, @NonNull ReuseToolbarBinding toolbar) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeHintExtraTv = badgeHintExtraTv;
    this.badgeHintTv = badgeHintTv;
    this.badgeIv = badgeIv;
    this.bodyTv = bodyTv;
    this.contactTv = contactTv;
    this.errorHintTv = errorHintTv;
    this.hintTv = hintTv;
    this.idCardEt = idCardEt;
    this.idCardTv = idCardTv;
    this.infoContainer = infoContainer;
    this.manualHintTv = manualHintTv;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.reEditInfoBtn = reEditInfoBtn;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealNameBinding bind(@NonNull View rootView) {
    // Each lookup below stores its id here first, so after a break this variable still names the
    // view that was missing. For example, a layout without nameEt fails after twelve earlier
    // lookups succeed, and the message names nameEt.
    int id;
    missingId: {
      id = R.id.badgeContainer;
      // findChildViewById returns the requested type through an unchecked generic cast. A view
      // with the right id but the wrong class throws ClassCastException here rather than reaching
      // the missing-id path.
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeHintExtraTv;
      TextView badgeHintExtraTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeHintExtraTv == null) {
        break missingId;
      }

      id = R.id.badgeHintTv;
      TextView badgeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeHintTv == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      ImageView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.bodyTv;
      TextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.errorHintTv;
      TextView errorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (errorHintTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.idCardEt;
      EditText idCardEt = ViewBindings.findChildViewById(rootView, id);
      if (idCardEt == null) {
        break missingId;
      }

      id = R.id.idCardTv;
      TextView idCardTv = ViewBindings.findChildViewById(rootView, id);
      if (idCardTv == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.manualHintTv;
      TextView manualHintTv = ViewBindings.findChildViewById(rootView, id);
      if (manualHintTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.reEditInfoBtn;
      TextView reEditInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (reEditInfoBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is looked up as a plain View and wrapped by ReuseToolbarBinding.bind. Errors
      // from that call leave this method directly instead of through the message built below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two same-typed views such as nameTv and idCardTv would still compile, so that
      // order must be kept by hand.
      return new FragmentRealNameBinding((LinearLayout) rootView, badgeContainer, badgeHintExtraTv,
          badgeHintTv, badgeIv, bodyTv, contactTv, errorHintTv, hintTv, idCardEt, idCardTv,
          infoContainer, manualHintTv, nameEt, nameTv, reEditInfoBtn, submitBtn, binding_toolbar);
    }
    // Produces names of the form package:id/entry, so an absent submitBtn gives a message ending
    // in id/submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
