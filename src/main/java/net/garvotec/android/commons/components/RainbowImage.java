/*
 * View that paints a strip of fully saturated, full-brightness hues, from red at the left edge
 * across the whole color wheel, in about 100 vertical bands. onMeasure prefers 120 by 20 px,
 * shrinks to the offered size under AT_MOST, and takes the given size under EXACTLY.
 */
package net.garvotec.android.commons.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * View drawing a horizontal strip of all hues.
 */
public class RainbowImage extends View {

    public RainbowImage(Context context) {
        super(context);
    }

    public RainbowImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int imageWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                imageWidth = Math.min(widthSize, 120);
                break;
            case MeasureSpec.EXACTLY:
                // we must be this size
                imageWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // let's be as big as we want
                imageWidth = 120;
                break;
        }

        int imageHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                imageHeight = Math.min(20, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                // we must be this size
                imageHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // let's be as big as we want
                imageHeight = 20;
                break;
        }
        setMeasuredDimension(imageWidth, imageHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        int height = getHeight();

        // Example: a width of 120 gives bands 1.2 px wide. The band at i = 1.2 covers x 1 to
        // (int)(1.2 + 1.2 + 0.5) = 2 and has hue 360 * 1.2 / 120 = 3.6 degrees.
        final int segments = 100;
        float rectWidth = width / segments;

        float[] hsv = new float[3];
        // Saturation and value stay at 1, so only the hue changes across the strip.
        hsv[1] = 1f;
        hsv[2] = 1f;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // With a width of 0 the step is 0 and the loop does not run. Float steps can add up
        // rounding error, so the last band may be extra or short.
        for (float i = 0; i < width; i += rectWidth) {
            // The +0.5f rounds the right edge to the nearest pixel, so neighboring bands overlap
            // or touch instead of leaving gaps.
            Rect rectangle = new Rect((int) i, 0, (int) (i + rectWidth + 0.5f), height);
            // Because i stays below width, the hue runs from 0 up to but never reaching 360.
            hsv[0] = 360 * i / width;
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(rectangle, paint);
        }


    }
}
