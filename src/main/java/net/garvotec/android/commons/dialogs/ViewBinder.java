/*
 * Applies one setup step to a view; bindInTabs runs it on the matching view in each editor tab.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

interface ViewBinder {
    void bind(View v);
}
