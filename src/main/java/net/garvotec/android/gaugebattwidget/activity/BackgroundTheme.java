/*
 * Defines four fixed themes, each holding three int colors named start, center and end. The
 * private constructor stores them in argument order, and the getters return them unchanged.
 */
package net.garvotec.android.gaugebattwidget.activity;

enum BackgroundTheme {
    DEFAULT(0x7000ff00, 0x70ffff00, 0x70ff0000),
    MONUMENT_VALLEY(0x20ffd800, 0xc1562200, 0xeb212100),
    ICEBERG(0xffffffff, 0xaf00b5ff, 0xb700adf5),
    BARENTS_SEA(0x6b4c4c4c, 0xaf00b5ff, 0xb0004e52);

    private final int startColor;
    private final int centerColor;
    private final int endColor;

    private BackgroundTheme(int startColor, int centerColor, int endColor) {
        this.startColor = startColor;
        this.centerColor = centerColor;
        this.endColor = endColor;
    }

    public final int getStartColor() {
        return startColor;
    }

    public final int getCenterColor() {
        return centerColor;
    }

    public final int getEndColor() {
        return endColor;
    }
}
