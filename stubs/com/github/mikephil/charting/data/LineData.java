// Stand-in for MPAndroidChart's LineData (library not served): the data sets of a line chart and their ranges.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) n += set.getEntryCount();
        return n;
    }

    public float getXMin() { return range(true, true); }
    public float getXMax() { return range(true, false); }
    public float getYMin() { return range(false, true); }
    public float getYMax() { return range(false, false); }

    /**
     * Each getter scans the current entries afresh, so entries added later show up at once, and
     * with no entries the result is 0. The library caches these bounds and updates them only when
     * the data is recalculated.
     */
    private float range(boolean x, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        boolean any = false;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                result = min ? Math.min(result, v) : Math.max(result, v);
                any = true;
            }
        }
        return any ? result : 0f;
    }
}
