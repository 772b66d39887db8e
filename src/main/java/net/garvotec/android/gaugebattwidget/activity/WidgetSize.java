/*
 * Three widget sizes: 1x1, 2x1 and 2x2.
 */
package net.garvotec.android.gaugebattwidget.activity;

public enum WidgetSize {

    SIZE_1x1,

    SIZE_2x1,

    SIZE_2x2
}
