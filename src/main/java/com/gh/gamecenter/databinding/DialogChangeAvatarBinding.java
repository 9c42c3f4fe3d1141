/*
 * Holds typed references to the children of the dialog_change_avatar layout. Both inflate
 * overloads lead into bind, which looks up the seven required ids in a fixed order. It returns a
 * fully populated instance, or throws an exception naming the first id it could not find. The root
 * is cast to ConstraintLayout, so the layout's top element must be of that type.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeAvatarBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView defaultTv;

  @NotNull
  public final View line1;

  @NotNull
  public final View line2;

  @NotNull
  public final View line3;

  @NotNull
  public final TextView localUploadTv;

  @NotNull
  public final TextView titleTv;

  public DialogChangeAvatarBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView cancelBtn, @NotNull TextView defaultTv, @NotNull View line1,
      @NotNull View line2, @NotNull View line3, @NotNull TextView localUploadTv,
      @NotNull TextView titleTv) {
    this.root = rootView;
    this.cancelBtn = cancelBtn;
    this.defaultTv = defaultTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.localUploadTv = localUploadTv;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static DialogChangeAvatarBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so layout_
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChangeAvatarBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. bind and its root cast depend on that; attaching, when requested, is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_change_avatar, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChangeAvatarBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if cancelBtn is found but defaultTv is not, id equals R.id.defaultTv when control leaves the
    // block.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.defaultTv;
      TextView defaultTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.localUploadTv;
      TextView localUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (localUploadTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogChangeAvatarBinding((ConstraintLayout) rootView, cancelBtn, defaultTv, line1,
          line2, line3, localUploadTv, titleTv);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message reads
    // as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
