/*
 * Concrete Palette keeping only the base background and charging colours.
 */
package net.garvotec.android.gaugebattwidget.themes;

final class DefaultPalette extends Palette {

}
