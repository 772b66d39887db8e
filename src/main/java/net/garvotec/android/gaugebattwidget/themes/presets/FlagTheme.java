/*
 * Preset palette returned for the name "flag"; DIAL, PERCENTAGE and MEDIUM share one value,
 * DIAL_HAND and CHARGING another, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class FlagTheme extends Palette {
    public FlagTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffff8c00);
        putColor(PaintRole.CHARGING, 0xffff8c00);
        putColor(PaintRole.HIGH, 0xff000080);
        putColor(PaintRole.MEDIUM, 0xffffffff);
        putColor(PaintRole.LOW, 0xffff0000);
    }
}
