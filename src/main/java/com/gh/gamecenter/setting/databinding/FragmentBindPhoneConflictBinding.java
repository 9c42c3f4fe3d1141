/*
 * Binds R.layout.fragment_bind_phone_conflict and exposes its LinearLayout root together with ten
 * TextViews and two SimpleDraweeViews. Both inflate overloads build the tree and pass it to bind.
 * bind searches the twelve ids in declaration order and builds the binding only if all of them are
 * found. The first missing id ends the search and is reported by name through a
 * NullPointerException. Every field is final and assigned once in the constructor.
 */
package com.gh.gamecenter.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FragmentBindPhoneConflictBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The view with id conflict_first_image must be a SimpleDraweeView or a subclass; secondImage
   * has the same requirement for conflict_second_image.
   */
  @NonNull
  public final SimpleDraweeView firstImage;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final SimpleDraweeView secondImage;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  /**
   * Ten TextView parameters are adjacent, so a swapped pair still compiles but exposes the wrong
   * views; bind passes them in exactly this order.
   */
  public FragmentBindPhoneConflictBinding(@NonNull LinearLayout root,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull SimpleDraweeView firstImage,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull TextView eighthTextView, @NonNull SimpleDraweeView secondImage,
      @NonNull TextView ninthTextView, @NonNull TextView tenthTextView) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.firstImage = firstImage;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.secondImage = secondImage;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBindPhoneConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater with false so it shapes the root's layout params without
    // attaching; attaching is the explicit next step.
    View root = inflater.inflate(R.layout.fragment_bind_phone_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneConflictBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if conflict_second_image is absent, id stays R.id.conflict_second_image and the
    // ninth and tenth texts are never searched.
    missingId: {
      id = R.id.conflict_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.conflict_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.conflict_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.conflict_fourth_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.conflict_fifth_text;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.conflict_first_image;
      // The generic lookup is cast to SimpleDraweeView at this assignment, so a view of another
      // class throws ClassCastException here rather than causing a break.
      SimpleDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.conflict_sixth_text;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.conflict_seventh_text;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.conflict_eighth_text;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.conflict_second_image;
      SimpleDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.conflict_ninth_text;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = R.id.conflict_tenth_text;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException; the argument
      // order matches the constructor.
      return new FragmentBindPhoneConflictBinding((LinearLayout) rootView, firstTextView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, firstImage, sixthTextView,
          seventhTextView, eighthTextView, secondImage, ninthTextView, tenthTextView);
    }
    // E.g. a missing tenth text gives "Missing required view with ID:
    // <package>:id/conflict_tenth_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
