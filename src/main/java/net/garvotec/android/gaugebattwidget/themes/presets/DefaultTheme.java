/*
 * Preset palette returned for the name "default", also used as a preference row's initial palette;
 * DIAL and PERCENTAGE share one value, and DIAL_HAND and CHARGING another.
 */
package net.garvotec.android.gaugebattwidget.themes.presets;

import net.garvotec.android.gaugebattwidget.themes.Palette;
import net.garvotec.android.gaugebattwidget.themes.PaintRole;

public final class DefaultTheme extends Palette {
    public DefaultTheme() {
        putColor(PaintRole.DIAL, 0xffffffff);
        putColor(PaintRole.PERCENTAGE, 0xffffffff);
        putColor(PaintRole.DIAL_HAND, 0xffff8000);
        putColor(PaintRole.CHARGING, 0xffff8000);
        putColor(PaintRole.LOW, 0xffff0000);
        putColor(PaintRole.MEDIUM, 0xffffd000);
        putColor(PaintRole.HIGH, 0xff00ff00);
    }
}
