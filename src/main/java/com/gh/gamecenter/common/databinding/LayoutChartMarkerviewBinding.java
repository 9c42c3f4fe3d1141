/*
 * Binds a RelativeLayout whose single required child is the markerView TextView, either around an
 * existing view or after inflating layout_chart_markerview. bind is the only place a binding is
 * built from a view tree, and from and inflate both finish by calling it. A layout without
 * markerView therefore fails when the binding is created rather than when the view is first used.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutChartMarkerviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView markerView;

  public LayoutChartMarkerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView markerView) {
    this.rootView = rootView;
    this.markerView = markerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartMarkerviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in id.
    int id;
    // With one lookup, the only value id can hold when the block is left early is R.id.markerView,
    // so the exception can only name that view.
    missingId: {
      id = R.id.markerView;
      TextView markerView = ViewBindings.findChildViewById(rootView, id);
      if (markerView == null) {
        break missingId;
      }

      return new LayoutChartMarkerviewBinding((RelativeLayout) rootView, markerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChartMarkerviewBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the inflated view itself as the result;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_chart_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
