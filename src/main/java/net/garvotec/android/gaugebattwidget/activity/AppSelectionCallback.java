/*
 * Lets a picked app be stored into any settings target, with the class and the package set one at
 * a time.
 */
package net.garvotec.android.gaugebattwidget.activity;

/**
 * Receives a class name and a package name through two separate calls.
 */
public interface AppSelectionCallback {
    void setAppClassName(String className);

    void setAppPackageName(String packageName);
}
