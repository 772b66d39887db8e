/*
 * Lists the widget layouts, each fixed to whether it is wide or tall and to an optional border
 * drawable resource, which createPainter applies as the painter background.
 */
package net.garvotec.android.gaugebattwidget.themes;

import net.garvotec.android.gaugebattwidget.pro.R;

public enum WidgetStyle {

    STYLE_2x1(true,true,null),
    STYLE_2x1_CLASSIC(true,true, null),

    STYLE_2x1_3DBORDER(true,true,R.drawable.border_3d_big),
    STYLE_2x1_CLASSIC_3DBORDER(true,true,R.drawable.border3d),

    STYLE_1X1_90_DEGREES(false, false, null),

    STYLE_1X1_270_DEGRESS_OUTER(false,false,null),
    STYLE_2X2_270_DEGRESS_OUTER(false,true, null),
    STYLE_2X2_90_DEGRESS(false,true, null),
    STYLE_1X1_90_DEGREES_3DBORDER(false,false,R.drawable.border3d),
    STYLE_1X1_270_DEGRESS_OUTER_3DBORDER(false,false, R.drawable.border3d),
    STYLE_2X2_270_DEGRESS_OUTER_3DBORDER(false,true,R.drawable.border_3d_big),
    STYLE_2X2_90_DEGRESS_3DBORDER(false,true, R.drawable.border_3d_big);

    /**
     * borderRes is null for styles without a border; hasNoBorder and the null check in
     * createPainter both rely on that.
     */
    WidgetStyle(final boolean wide, final boolean tall, final Integer borderRes) {
        this.wide = wide;
        this.tall = tall;
        this.borderRes = borderRes;
    }

    private boolean wide;

    private boolean tall;

    private Integer borderRes;


    public final boolean isWide() {
        return wide;
    }

    public final boolean isTall() {
        return tall;
    }

    public final Integer getBorderRes() {
        return borderRes;
    }

    public final boolean hasNoBorder() {
        return borderRes==null;
    }
}
