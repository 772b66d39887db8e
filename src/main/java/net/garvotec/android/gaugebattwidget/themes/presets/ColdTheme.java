/*
 * Preset palette returned for the name "cold"; DIAL and PERCENTAGE share one value, DIAL_HAND and
 * CHARGING another, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class ColdTheme extends Palette {
    public ColdTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffc0c0c0);
        putColor(PaintRole.CHARGING, 0xffc0c0c0);
        putColor(PaintRole.HIGH, 0xff009999);
        putColor(PaintRole.MEDIUM, 0xffffaa00);
        putColor(PaintRole.LOW, 0xffff0000);
    }
}
