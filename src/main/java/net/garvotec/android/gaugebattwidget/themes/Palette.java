package net.garvotec.android.gaugebattwidget.themes;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Palette of colors for Gauge painter.
 */
public abstract class Palette {

    /**
     * Keys are PaintRole and values are Integer ARGB colors.
     */
    private Map colors = new HashMap();

    protected Palette() {

        // Every palette starts with these two roles. Subclasses add the others or override them.
        putColor(PaintRole.BACKGROUND, 0x90000000);
        putColor(PaintRole.CHARGING, 0xFFFFFA6B);
    }

    /**
     * Applies color for {@code paintRole} to {@code paint}. Falls back to the dial color
     * when no percentage color is defined.
     *
     * @param paint     paint to apply color to
     * @param paintRole which color to apply
     */
    public final void applyColor(final Paint paint, final PaintRole paintRole) {

        PaintRole pr = paintRole;

        if (paintRole == PaintRole.PERCENTAGE && !colors.containsKey(PaintRole.PERCENTAGE)) {
            pr = PaintRole.DIAL;
        }

        // Any missing role other than PERCENTAGE throws NullPointerException when unboxed here.
        final int c = (Integer) colors.get(pr);
        paint.setARGB(Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
    }


    /**
     * Retrieves color for give {@code role}
     *
     * @param role role of color
     * @return the color
     */
    public final int getColor(final PaintRole role) {
        return (Integer) colors.get(role);
    }

    /**
     * Sets alpha of the background color.
     *
     * @param a new alpha in percent
     */
    public final void setBackgroundAlpha(int a) {
        int c = (Integer) colors.get(PaintRole.BACKGROUND);

        // Percent to 0–255 with integer division: 50 gives 127 and 100 gives 255.
        a = a * 255 / 100;
        int r = Color.red(c);
        int b = Color.blue(c);
        int g = Color.green(c);

        colors.put(PaintRole.BACKGROUND, Color.argb(a, r, g, b));
    }

    public final Palette putColor(final PaintRole role, final int color) {
        colors.put(role, color);
        // Returns this so calls can be chained.
        return this;
    }
}
