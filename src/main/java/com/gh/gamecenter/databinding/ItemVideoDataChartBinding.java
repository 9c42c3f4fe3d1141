package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.github.mikephil.charting.charts.LineChart;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the title text view and the line chart of the item_video_data_chart layout.
 */
public final class ItemVideoDataChartBinding implements c_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView chartTitleTv;

  @m0_2
  public final LineChart lineChart;

  public ItemVideoDataChartBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView chartTitleTv, @m0_2 LineChart lineChart) {
    this.rootView = rootView;
    this.chartTitleTv = chartTitleTv;
    this.lineChart = lineChart;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemVideoDataChartBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemVideoDataChartBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives this layout's root and not parent.
    View root = inflater.inflate(R.layout.item_video_data_chart, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemVideoDataChartBinding bind(@m0_2 View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // The title is checked before the chart, so if both are missing the error names chartTitleTv.
    missingId: {
      id = R.Id.chartTitleTv;
      TextView chartTitleTv = (TextView) d_2.a(rootView, id);
      if (chartTitleTv == null) {
        break missingId;
      }

      id = R.Id.lineChart;
      // The view under lineChart must be a LineChart; another type throws ClassCastException.
      LineChart lineChart = (LineChart) d_2.a(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVideoDataChartBinding((ConstraintLayout) rootView, chartTitleTv, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
