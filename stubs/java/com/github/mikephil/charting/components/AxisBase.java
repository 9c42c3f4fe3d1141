// Stand-in for MPAndroidChart (not served by any registry): axis settings; accepted, not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Every setter ignores its argument, unlike the library's axis, which stores it for drawing.
 */
public abstract class AxisBase extends ComponentBase {
    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setGridColor(int color) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
