/*
 * Mutable data holder for one theme, filled field by field by ThemeFinder for installed theme
 * packages. Fields are public and have no validation. toString prints the identity and metadata
 * fields but leaves out enabled, icon and colors.
 */
package net.garvotec.android.gaugebattwidget.utils;

import android.graphics.Bitmap;

import net.garvotec.android.gaugebattwidget.activity.StatusBarIconStyle;

/**
 * Stores info about a theme.
 */
public final class ThemeInfo {
	/**
	 * ThemeFinder stores the provider label here, or the authority when the label is empty.
	 */
	public CharSequence themeName;
	public String packageName;
	public String serviceName;
	public String contentProvider;
	public String author;
	public String description;
	public boolean builtIn;
	/**
	 * Defaults to EXTERNAL until a caller sets a different style.
	 */
	public StatusBarIconStyle statusBarIconStyle = StatusBarIconStyle.EXTERNAL;
	public boolean enabled;
	public Bitmap icon;
    public int[] colors;

    @Override
	public String toString() {
		return "ThemeInfo{" +
                "themeName=" + themeName +
                ", packageName='" + packageName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", contentProvider='" + contentProvider + '\'' +
                ", author='" + author + '\'' +
                ", description='" + description + '\'' +
                ", builtIn=" + builtIn +
                ", statusBarIconStyle=" + statusBarIconStyle +
                '}';
	}
}
