/*
 * Holds typed references to the views of the fragment_delivery_info layout: a LinearLayout root,
 * an inner LinearLayout, three RelativeLayouts, three TextViews and four divider Views. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each child by id under that root and hands them all to the constructor. Because the
 * fields are final, one instance describes exactly one inflated tree, and a layout missing any
 * expected id fails in bind rather than leaving a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout 'fragment_delivery_info.xml'.
 */
public final class FragmentDeliveryInfoBinding implements ViewBinding {
  /**
   * This and the other view fields are set once by the constructor; when built through bind, each
   * was found under rootView with the matching id, so none is null.
   */
  @NonNull
  public final RelativeLayout addressContainer;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final RelativeLayout prizeContainer;

  @NonNull
  public final TextView prizeTv;

  @NonNull
  public final RelativeLayout withdrawContainer;

  @NonNull
  public final TextView withdrawTv;

  /**
   * The view handed to bind, cast to LinearLayout; every other field was found beneath it, so all
   * of them belong to one view tree.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the references without checking them; bind is the path that proves each view exists, so
   * calling this directly leaves that rule to the caller.
   */
  public FragmentDeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressContainer, @NonNull TextView addressTv,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull RelativeLayout prizeContainer,
      @NonNull TextView prizeTv, @NonNull RelativeLayout withdrawContainer,
      @NonNull TextView withdrawTv) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressTv = addressTv;
    this.container = container;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.prizeContainer = prizeContainer;
    this.prizeTv = prizeTv;
    this.withdrawContainer = withdrawContainer;
    this.withdrawTv = withdrawTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView typed as LinearLayout, narrowing ViewBinding.getRoot so callers need no
    // cast.
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static FragmentDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no LayoutParams from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true: with attaching on it
    // would return parent instead of the inflated root, and bind would then search and cast the
    // wrong view. Passing parent still gives the root LayoutParams matching the parent's type.
    View root = inflater.inflate(R.layout.fragment_delivery_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss; id keeps the id last tried, so a
    // layout lacking both addressTv and prizeTv reports addressTv.
    missingId: {
      id = R.id.addressContainer;
      RelativeLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.prizeContainer;
      RelativeLayout prizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeContainer == null) {
        break missingId;
      }

      id = R.id.prizeTv;
      TextView prizeTv = ViewBindings.findChildViewById(rootView, id);
      if (prizeTv == null) {
        break missingId;
      }

      id = R.id.withdrawContainer;
      RelativeLayout withdrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawContainer == null) {
        break missingId;
      }

      id = R.id.withdrawTv;
      TextView withdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentDeliveryInfoBinding((LinearLayout) rootView, addressContainer, addressTv,
          container, divider, divider2, divider3, divider4, prizeContainer, prizeTv,
          withdrawContainer, withdrawTv);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
