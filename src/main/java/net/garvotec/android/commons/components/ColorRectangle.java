/*
 * Color swatch view. It paints a transparency checker drawable, then the stored color over it,
 * then a white 1.5 px border, so translucent colors show the checker through them. setColor stores
 * the color and invalidates the view, and setBackgroundColor is routed to it, so that call changes
 * only the swatch color.
 */
package net.garvotec.android.commons.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * Rectangle with background color and border, drawn over a transparency
 * pattern to show the color.
 */
public class ColorRectangle extends View {

    /**
     * ARGB swatch color; it starts at 0, which is fully transparent, so only the checker and the
     * border show.
     */
    private int color;

    public ColorRectangle(Context context) {
        super(context);
    }

    public ColorRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The checker drawable is fetched and sized to the clip bounds on every draw.
        Drawable transparencyBkg = getResources().getDrawable(R.drawable.transparency_squares_bkg);
        transparencyBkg.setBounds(canvas.getClipBounds());
        transparencyBkg.draw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        // Pulling the right and bottom edges in by the stroke width keeps more of the stroke on
        // the canvas on those sides.
        canvas.drawRect(0, 0, canvas.getWidth() - 1.5f, canvas.getHeight() - 1.5f, paint);
    }

    public final int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        setColor(color);
    }
}
