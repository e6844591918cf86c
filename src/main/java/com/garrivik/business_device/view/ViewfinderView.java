/*
 * Recomputes the scan frame on every draw from the current view size, so it stays a centred square
 * of two thirds of the shorter side. onDraw then paints, with one shared Paint, the dimmed mask
 * and eight white corner bars. When setLabelText has supplied text, it also paints a centred
 * label.
 */
package com.garrivik.business_device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scanner overlay drawn over the camera preview: a dimmed mask around a square scan frame with
 * corner marks, and a guide label under the frame.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private String labelText = "";

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 sp, scaled by the user's font size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabelText(String labelText) {
        // null is stored as empty, so onDraw can call isEmpty without a check.
        this.labelText = labelText == null ? "" : labelText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For example, 1080×1920 gives size 720, left 180 and top 600, so the frame runs from
        // 180,600 to 900,1320.
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        frame.set(left, top, left + size, top + size);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four rectangles tile the area outside the frame without overlap: full-width bands above
        // and below, and side strips only between frame.top and frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int corner = size / 10;
        // With size 720, corner is 72 and thick is 9; small frames keep bars at least 4 px thick.
        int thick = Math.max(4, size / 80);
        paint.setColor(Color.WHITE);
        // Each corner gets a horizontal and a vertical bar that share its outer point.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (!labelText.isEmpty()) {
            // The paint is still white from the corners. The centre alignment set in the
            // constructor makes width / 2f the text midpoint, and the baseline sits two text sizes
            // below the frame.
            canvas.drawText(labelText, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
        }
    }
}
