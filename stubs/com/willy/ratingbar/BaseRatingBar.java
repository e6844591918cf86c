// Stand-in for willy's BaseRatingBar (library not served): a row of stars whose rating the user sets by touch, with a change listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numStars;
    private float rating;
    private float minimumStars;
    private float stepSize;
    private boolean isIndicator;
    private boolean clickable;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.rgb(255, 193, 7));
        emptyPaint.setColor(Color.LTGRAY);
        // Unlike the library, which reads its styleable attributes, this stub takes only literal
        // values for the few srb_ attributes named here and ignores the rest, such as the star
        // drawables and sizes.
        numStars = attrs == null ? 5 : attrs.getAttributeIntValue(NS, "srb_numStars", 5);
        minimumStars = attrs == null ? 0f : attrs.getAttributeFloatValue(NS, "srb_minimumStars", 0f);
        stepSize = attrs == null ? 1f : attrs.getAttributeFloatValue(NS, "srb_stepSize", 1f);
        isIndicator = attrs != null && attrs.getAttributeBooleanValue(NS, "srb_isIndicator", false);
        clickable = attrs == null || attrs.getAttributeBooleanValue(NS, "srb_clickable", true);
        rating = clamp(attrs == null ? 0f : attrs.getAttributeFloatValue(NS, "srb_rating", 0f));
    }

    private float clamp(float value) {
        float v = Math.max(minimumStars, Math.min(numStars, value));
        return stepSize > 0 ? Math.round(v / stepSize) * stepSize : v;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        float v = clamp(value);
        if (v == rating) return;
        rating = v;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    public float getMinimumStars() {
        return minimumStars;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0f, Math.min(numStars, minimumStars));
        if (rating < this.minimumStars) setRating(this.minimumStars);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star is a fixed 24 dp square here rather than a size taken from attributes or
        // drawables; for example, 5 stars at density 2 give 48 × 5 = 240 px of width before
        // padding.
        int star = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * numStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !clickable || !isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                float value = (event.getX() - getPaddingLeft()) / width * numStars;
                setRating((float) Math.ceil(value), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(width / numStars, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        for (int i = 0; i < numStars; i++) {
            float cx = getPaddingLeft() + size * i + size / 2;
            float cy = getPaddingTop() + size / 2;
            // Stars are drawn as a path in a fixed amber and light gray, not from drawables as in
            // the library, and a partial rating clips the filled star to its fraction, so a rating
            // of 2.5 fills half of the third star.
            Path star = starPath(cx, cy, size * 0.45f);
            canvas.drawPath(star, emptyPaint);
            float part = Math.max(0f, Math.min(1f, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * part, cy + size / 2);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
