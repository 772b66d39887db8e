/*
 * Preset palette returned for the name "grayscale"; DIAL and PERCENTAGE share one value, DIAL_HAND
 * and CHARGING another, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class GrayscaleTheme extends Palette {
    public GrayscaleTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffff6200);
        putColor(PaintRole.CHARGING, 0xffff6200);
        putColor(PaintRole.HIGH, 0xffdfe3f0);
        putColor(PaintRole.MEDIUM, 0xff78899e);
        putColor(PaintRole.LOW, 0xff3f444a);
    }
}
