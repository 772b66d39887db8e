/*
 * Popup action item that sets its own title and the platform info icon at construction, using the
 * given context's resources.
 */
package net.londatiga.android;

import android.content.Context;

/**
 * The demo's third popup item, which brings its own title and icon.
 */
final class ContextActionItem extends ActionItem {
    ContextActionItem(Context context) {
        setTitle("Info");
        setIcon(context.getResources().getDrawable(android.R.drawable.ic_menu_info_details));
    }
}
