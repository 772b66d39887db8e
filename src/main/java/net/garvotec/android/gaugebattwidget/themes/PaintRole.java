package net.garvotec.android.gaugebattwidget.themes;

/***
 * Role of paint within a gauge painter; each role maps to one color of a palette.
 */
public enum PaintRole {

    /**
     * The palette maps each role to one ARGB color. PERCENTAGE may be missing and falls back to
     * DIAL.
     */
    LOW, MEDIUM, HIGH, DIAL, BACKGROUND, DIAL_HAND, PERCENTAGE, CHARGING
}
