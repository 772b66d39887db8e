/*
 * Preset palette returned for the name "army"; DIAL and PERCENTAGE share one value, DIAL_HAND and
 * CHARGING another, and BACKGROUND is not assigned here.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class ArmyTheme extends Palette {
    public ArmyTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffff5e00);
        putColor(PaintRole.CHARGING, 0xffff5e00);
        putColor(PaintRole.LOW, 0xff717d32);
        putColor(PaintRole.MEDIUM, 0xff465409);
        putColor(PaintRole.HIGH, 0xff2e3a00);
    }
}
