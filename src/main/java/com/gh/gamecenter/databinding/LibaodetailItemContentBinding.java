/*
 * Wraps the libaodetail_item_content layout in a holder exposing its root LinearLayout and eight
 * descendant views as final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind; both paths end in the same lookup sequence and
 * constructor call. A holder is only produced when all eight ids resolve, otherwise bind throws
 * before any instance exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibaodetailItemContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView libaodetailCondition;

  @NonNull
  public final TextView libaodetailContent;

  @NonNull
  public final LinearLayout libaodetailContentLl;

  @NonNull
  public final TextView libaodetailDes;

  @NonNull
  public final LinearLayout libaodetailDesLl;

  @NonNull
  public final TextView libaodetailTimeEnd;

  @NonNull
  public final LinearLayout libaodetailTimeLl;

  @NonNull
  public final TextView libaodetailTimeStart;

  public LibaodetailItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView libaodetailCondition, @NonNull TextView libaodetailContent,
      @NonNull LinearLayout libaodetailContentLl, @NonNull TextView libaodetailDes,
      @NonNull LinearLayout libaodetailDesLl, @NonNull TextView libaodetailTimeEnd,
      @NonNull LinearLayout libaodetailTimeLl, @NonNull TextView libaodetailTimeStart) {
    this.rootView = rootView;
    this.libaodetailCondition = libaodetailCondition;
    this.libaodetailContent = libaodetailContent;
    this.libaodetailContentLl = libaodetailContentLl;
    this.libaodetailDes = libaodetailDes;
    this.libaodetailDesLl = libaodetailDesLl;
    this.libaodetailTimeEnd = libaodetailTimeEnd;
    this.libaodetailTimeLl = libaodetailTimeLl;
    this.libaodetailTimeStart = libaodetailTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibaodetailItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller positions and adds the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibaodetailItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachment, if wanted, follows as a separate addView.
    View root = inflater.inflate(R.layout.libaodetail_item_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibaodetailItemContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving id holding that view's id
    // for the error below. If only libaodetail_time_ll were absent, the first six lookups would
    // succeed, the seventh would break, and the message would name that id.
    missingId: {
      id = R.id.libaodetail_condition;
      TextView libaodetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailCondition == null) {
        break missingId;
      }

      id = R.id.libaodetail_content;
      TextView libaodetailContent = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailContent == null) {
        break missingId;
      }

      id = R.id.libaodetail_content_ll;
      // The generic lookup casts to the declared local type, so a view with this id but of another
      // class throws ClassCastException on assignment instead of yielding null.
      LinearLayout libaodetailContentLl = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailContentLl == null) {
        break missingId;
      }

      id = R.id.libaodetail_des;
      TextView libaodetailDes = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailDes == null) {
        break missingId;
      }

      id = R.id.libaodetail_des_ll;
      LinearLayout libaodetailDesLl = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailDesLl == null) {
        break missingId;
      }

      id = R.id.libaodetail_time_end;
      TextView libaodetailTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailTimeEnd == null) {
        break missingId;
      }

      id = R.id.libaodetail_time_ll;
      LinearLayout libaodetailTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailTimeLl == null) {
        break missingId;
      }

      id = R.id.libaodetail_time_start;
      TextView libaodetailTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (libaodetailTimeStart == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout, matching the type
      // getRoot returns.
      return new LibaodetailItemContentBinding((LinearLayout) rootView, libaodetailCondition,
          libaodetailContent, libaodetailContentLl, libaodetailDes, libaodetailDesLl,
          libaodetailTimeEnd, libaodetailTimeLl, libaodetailTimeStart);
    }
    // Reached only through a break; the resource name makes the message readable where the raw
    // integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
