/*
 * Preset palette returned for the name "jamaica"; DIAL and PERCENTAGE share one value, DIAL_HAND
 * and CHARGING another, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class JamaicaTheme extends Palette {
    public JamaicaTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffff0000);
        putColor(PaintRole.CHARGING, 0xffff0000);
        putColor(PaintRole.HIGH, 0xffffff00);
        putColor(PaintRole.MEDIUM, 0xff008000);
        putColor(PaintRole.LOW, 0xff202020);
    }
}
