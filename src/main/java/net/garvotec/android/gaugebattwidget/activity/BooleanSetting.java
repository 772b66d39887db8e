/*
 * A boolean value exposed through a getter and a setter.
 */
package net.garvotec.android.gaugebattwidget.activity;

interface BooleanSetting {

    public boolean getValue();

    public void setValue(boolean value);
}
