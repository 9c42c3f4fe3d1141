/*
 * Binds the item_video_data_chart layout to an object with typed references to its root
 * ConstraintLayout, a title TextView and a LineChart from the MPAndroidChart library. inflate
 * inflates the layout, attaches it only on request, and passes the root to bind. bind looks up
 * both children by id, title first, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoDataChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chartTitleTv;

  /**
   * Declared as a LineChart, so bind requires the layout to use that chart class under this id.
   */
  @NonNull
  public final LineChart lineChart;

  public ItemVideoDataChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chartTitleTv, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.chartTitleTv = chartTitleTv;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDataChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDataChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; a given parent only shapes layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.item_video_data_chart, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDataChartBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // chartTitleTv is checked before lineChart, so when both are absent only chartTitleTv is
    // reported.
    missingId: {
      id = R.id.chartTitleTv;
      TextView chartTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chartTitleTv == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // A view with this id that is not a LineChart makes the cast throw ClassCastException
      // instead of the missing-view exception.
      LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after both children were found.
      return new ItemVideoDataChartBinding((ConstraintLayout) rootView, chartTitleTv, lineChart);
    }
    // id is the id of the lookup that returned null, because the block exits immediately after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
