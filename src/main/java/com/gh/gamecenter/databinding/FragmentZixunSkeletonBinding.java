/*
 * Binds a skeleton layout whose root is a LinearLayout holding twenty-one plain View children,
 * each exposed as a final field under its layout id. inflate builds the tree detached, optionally
 * adds it to the parent, and then calls bind. bind resolves the ids one after another in the same
 * order as the constructor parameters and returns a populated binding only when none is missing.
 * The children are typed only as View, so callers get no widget-specific methods from these fields
 * without casting.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; nothing here changes the views, and getRoot returns the same LinearLayout
 * that bind received.
 */
public final class FragmentZixunSkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names mirror the layout ids and are kept as they stand; each field is paired with its id
   * in bind, not by matching names at run time.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view2;

  @NonNull
  public final View view9;

  @NonNull
  public final View viewe;

  @NonNull
  public final View viewer;

  @NonNull
  public final View viewet;

  @NonNull
  public final View viewq;

  @NonNull
  public final View viewqe;

  @NonNull
  public final View viewqw;

  @NonNull
  public final View viewr;

  @NonNull
  public final View viewrt;

  @NonNull
  public final View viewry;

  @NonNull
  public final View viewt;

  @NonNull
  public final View viewtu;

  @NonNull
  public final View viewty;

  @NonNull
  public final View vieww;

  @NonNull
  public final View viewwe;

  @NonNull
  public final View viewwr;

  @NonNull
  public final View viewy;

  @NonNull
  public final View viewyu;

  @NonNull
  public final View viewyy;

  /**
   * Parameter order must match the argument order in bind; since all twenty-one children share the
   * View type, swapping two arguments still compiles and would hand callers the wrong view.
   */
  public FragmentZixunSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View view10,
      @NonNull View view2, @NonNull View view9, @NonNull View viewe, @NonNull View viewer,
      @NonNull View viewet, @NonNull View viewq, @NonNull View viewqe, @NonNull View viewqw,
      @NonNull View viewr, @NonNull View viewrt, @NonNull View viewry, @NonNull View viewt,
      @NonNull View viewtu, @NonNull View viewty, @NonNull View vieww, @NonNull View viewwe,
      @NonNull View viewwr, @NonNull View viewy, @NonNull View viewyu, @NonNull View viewyy) {
    this.rootView = rootView;
    this.view10 = view10;
    this.view2 = view2;
    this.view9 = view9;
    this.viewe = viewe;
    this.viewer = viewer;
    this.viewet = viewet;
    this.viewq = viewq;
    this.viewqe = viewqe;
    this.viewqw = viewqw;
    this.viewr = viewr;
    this.viewrt = viewrt;
    this.viewry = viewry;
    this.viewt = viewt;
    this.viewtu = viewtu;
    this.viewty = viewty;
    this.vieww = vieww;
    this.viewwe = viewwe;
    this.viewwr = viewwr;
    this.viewy = viewy;
    this.viewyu = viewyu;
    this.viewyy = viewyy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZixunSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZixunSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build the root's layout params against it,
    // while attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_zixun_skeleton, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZixunSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the children of rootView and their descendants, so an id that matches only
      // the root itself would not be found here.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.viewe;
      View viewe = ViewBindings.findChildViewById(rootView, id);
      if (viewe == null) {
        break missingId;
      }

      id = R.id.viewer;
      View viewer = ViewBindings.findChildViewById(rootView, id);
      if (viewer == null) {
        break missingId;
      }

      id = R.id.viewet;
      View viewet = ViewBindings.findChildViewById(rootView, id);
      if (viewet == null) {
        break missingId;
      }

      id = R.id.viewq;
      View viewq = ViewBindings.findChildViewById(rootView, id);
      if (viewq == null) {
        break missingId;
      }

      id = R.id.viewqe;
      View viewqe = ViewBindings.findChildViewById(rootView, id);
      if (viewqe == null) {
        break missingId;
      }

      id = R.id.viewqw;
      View viewqw = ViewBindings.findChildViewById(rootView, id);
      if (viewqw == null) {
        break missingId;
      }

      id = R.id.viewr;
      View viewr = ViewBindings.findChildViewById(rootView, id);
      if (viewr == null) {
        break missingId;
      }

      id = R.id.viewrt;
      View viewrt = ViewBindings.findChildViewById(rootView, id);
      if (viewrt == null) {
        break missingId;
      }

      id = R.id.viewry;
      View viewry = ViewBindings.findChildViewById(rootView, id);
      if (viewry == null) {
        break missingId;
      }

      id = R.id.viewt;
      View viewt = ViewBindings.findChildViewById(rootView, id);
      if (viewt == null) {
        break missingId;
      }

      id = R.id.viewtu;
      View viewtu = ViewBindings.findChildViewById(rootView, id);
      if (viewtu == null) {
        break missingId;
      }

      id = R.id.viewty;
      View viewty = ViewBindings.findChildViewById(rootView, id);
      if (viewty == null) {
        break missingId;
      }

      id = R.id.vieww;
      View vieww = ViewBindings.findChildViewById(rootView, id);
      if (vieww == null) {
        break missingId;
      }

      id = R.id.viewwe;
      View viewwe = ViewBindings.findChildViewById(rootView, id);
      if (viewwe == null) {
        break missingId;
      }

      id = R.id.viewwr;
      View viewwr = ViewBindings.findChildViewById(rootView, id);
      if (viewwr == null) {
        break missingId;
      }

      id = R.id.viewy;
      View viewy = ViewBindings.findChildViewById(rootView, id);
      if (viewy == null) {
        break missingId;
      }

      id = R.id.viewyu;
      View viewyu = ViewBindings.findChildViewById(rootView, id);
      if (viewyu == null) {
        break missingId;
      }

      // Last of the twenty-one checks; a missing viewyy is reported only when all twenty earlier
      // ids resolved.
      id = R.id.viewyy;
      View viewyy = ViewBindings.findChildViewById(rootView, id);
      if (viewyy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentZixunSkeletonBinding((LinearLayout) rootView, view10, view2, view9, viewe,
          viewer, viewet, viewq, viewqe, viewqw, viewr, viewrt, viewry, viewt, viewtu, viewty,
          vieww, viewwe, viewwr, viewy, viewyu, viewyy);
    }
    // Converts the numeric id left by the failed check into its package:id/name string, so a
    // missing viewq gives a name ending in id/viewq even if later ids such as viewyy are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
