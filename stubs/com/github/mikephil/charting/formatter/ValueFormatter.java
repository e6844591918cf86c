// Stand-in for MPAndroidChart's ValueFormatter (library not served): turns an axis value into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
