// Stand-in for MPAndroidChart (not served by any registry): turns axis values into labels.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
