// Stand-in for MPAndroidChart (not served by any registry): a line's entries; the style settings are accepted and not drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Keeps entries and label but each style setter ignores its argument, whereas the library's data
 * set stores them.
 */
public class LineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleHoleRadius(float radius) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }

    public void setMode(Mode mode) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setHighLightColor(int color) {
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public enum Mode {
        HORIZONTAL_BEZIER
    }
}
