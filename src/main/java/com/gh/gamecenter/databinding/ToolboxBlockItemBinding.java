/*
 * Binds the toolbox_block_item layout to typed fields. Its LinearLayout root holds a title, a
 * divider, an expand row (container, icon and text) and a RecyclerView. bind resolves the six
 * children by id in declaration order and throws a NullPointerException naming the first absent
 * one. inflate creates the layout and passes the root to bind, so callers get either a fully
 * populated binding or an exception.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolboxBlockItemBinding implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView toolboxRv;

  @NonNull
  public final LinearLayout root;

  public ToolboxBlockItemBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull LinearLayout expandContainer, @NonNull ImageView expandIv,
      @NonNull TextView expandTv, @NonNull TextView titleTv, @NonNull RecyclerView toolboxRv) {
    this.root = root;
    this.divider = divider;
    this.expandContainer = expandContainer;
    this.expandIv = expandIv;
    this.expandTv = expandTv;
    this.titleTv = titleTv;
    this.toolboxRv = toolboxRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolboxBlockItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order is divider, expandContainer, expandIv, expandTv, titleTv, toolboxRv; for example,
    // with expandIv and toolboxRv both missing, the message names expandIv.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandContainer;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.expandIv;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.expandTv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolboxRv;
      // This only finds the view; the class sets no adapter or layout manager on the RecyclerView.
      RecyclerView toolboxRv = ViewBindings.findChildViewById(rootView, id);
      if (toolboxRv == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException on this cast.
      return new ToolboxBlockItemBinding((LinearLayout) rootView, divider, expandContainer,
          expandIv, expandTv, titleTv, toolboxRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolboxBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The flag is honoured by addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.toolbox_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
