// Stand-in for MPAndroidChart (not served by any registry): the data of a line chart.
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet mDataSet;

    public LineData(LineDataSet dataSet) {
        mDataSet = dataSet;
    }

    public void setDrawValues(boolean enabled) {
    }
}
