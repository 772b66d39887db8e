/*
 * Two history modes, WIDGET and STATUS_BAR, with no other values.
 */
package net.garvotec.android.gaugebattwidget.activity;

public enum BatteryHistoryMode {

    WIDGET,

    STATUS_BAR
}
