/*
 * Maps a stored preference value to its display label using two parallel string-array resources.
 * The instance fields only hold the context and intent passed to the package-private constructor.
 */
package net.garvotec.android.gaugebattwidget.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public final class ResourceLookup {
    Context context;
    Intent intent;

    public ResourceLookup() {
    }

    /**
     * Returns the label at the index of the first key equal to value. For example, keys {"a","b"}
     * with value "b" give labels[1]. A null value or no match gives an empty string, and labels
     * needs an entry at each matching key index.
     */
    public static CharSequence lookupLabel(String value, Resources resources,
                                           int keysId,
                                           int labelsId) {
        if (value != null) {
            String[] keys = resources.getStringArray(keysId);
            String[] labels = resources.getStringArray(labelsId);
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals(value)) {
                    return labels[i];
                }
            }
            //not found
            return "";
        } else {
            return "";
        }
    }

    ResourceLookup(BatteryInfoBroadcastReceiver receiver, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

}
