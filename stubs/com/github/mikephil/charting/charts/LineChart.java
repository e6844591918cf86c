// Stand-in for MPAndroidChart's LineChart (library not served): holds its LineData and draws it plainly (a polyline per data set, optional fill, axis labels, dashed grid) over the visible x range.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Never drawn, while MPAndroidChart draws the right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    /**
     * Description and legend are held but never drawn; MPAndroidChart draws both.
     */
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LineData data;
    /**
     * These flags are only stored: there is no touch handling, and the y range spans all the data,
     * unlike MPAndroidChart, which drags, zooms and can rescale y to the visible entries.
     */
    private boolean autoScaleMinMax;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float phaseY = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public boolean isAutoScaleMinMaxEnabled() { return autoScaleMinMax; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setVisibleXRangeMaximum(float max) { visibleXRangeMaximum = max; }
    public void setVisibleXRangeMinimum(float min) { visibleXRangeMinimum = min; }

    /** Grows the lines up from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when empty, where MPAndroidChart shows its no-data text.
        if (data == null || data.getEntryCount() == 0) return;
        float textH = labelPaint.getTextSize();
        float left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? textH * 2.5f : 0f;
        float right = getWidth() - textH;
        float top = textH;
        float bottom = getHeight() - (xAxis.isEnabled() ? textH * 2f : 0f);
        if (right <= left || bottom <= top) return;

        float xMin = data.getXMin();
        float range = Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, data.getXMax() - xMin));
        if (range <= 0) range = 1f;
        float xMax = xMin + range;
        axisLeft.calculate(data.getYMin(), data.getYMax());
        float yMin = axisLeft.getAxisMinimum();
        float yMax = axisLeft.getAxisMaximum();

        drawYAxis(canvas, axisLeft, left, right, top, bottom, yMin, yMax);
        // X labels go below the plot, while MPAndroidChart places the x axis on top by default.
        drawXLabels(canvas, left, right, bottom, xMin, xMax, textH);

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float px = left + (e.getX() - xMin) / range * (right - left);
                float py = bottom - (e.getY() - yMin) * phaseY / (yMax - yMin) * (bottom - top);
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            // Fill needs a drawable here, while MPAndroidChart also fills with the set's fill
            // colour.
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                canvas.save();
                Path fill = new Path(path);
                float lastX = left + (entries.get(entries.size() - 1).getX() - xMin) / range * (right - left);
                float firstX = left + (entries.get(0).getX() - xMin) / range * (right - left);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) left, (int) top, (int) right, (int) bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            // No point circles or value labels are drawn, though MPAndroidChart line sets draw
            // both by default.
            canvas.drawPath(path, linePaint);
        }
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, float left, float right, float top, float bottom,
                           float yMin, float yMax) {
        if (!axis.isEnabled()) return;
        int count = Math.max(2, axis.getLabelCount());
        gridPaint.setPathEffect(axis.getGridDash() != null
                ? new DashPathEffect(new float[]{axis.getGridDash()[0], axis.getGridDash()[1]}, axis.getGridDash()[2])
                : null);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = bottom - (bottom - top) * i / (count - 1);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, gridPaint);
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), 0, y, labelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, gridPaint);
    }

    private void drawXLabels(Canvas canvas, float left, float right, float bottom, float xMin, float xMax,
                             float textH) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        for (float x = xMin; x <= xMax + 1e-3f; x += step) {
            String label = xAxis.getValueFormatter().getFormattedValue(x);
            float px = left + (x - xMin) / (xMax - xMin) * (right - left);
            float w = labelPaint.measureText(label);
            float tx = Math.max(0, Math.min(getWidth() - w, px - w / 2));
            canvas.drawText(label, tx, bottom + textH * 1.5f, labelPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, gridPaint);
    }
}
