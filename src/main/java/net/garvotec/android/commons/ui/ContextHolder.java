/*
 * Holds a Context in a package-visible final field.
 */
package net.garvotec.android.commons.ui;

import android.content.Context;

public final class ContextHolder {
    final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}
