/*
 * Checks that lookupLabel finds a key's position in the key array and returns the label at the
 * same position in the value array, giving an empty text for an unknown or null key.
 */
package net.garvotec.android.gaugebattwidget.service;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import net.garvotec.android.gaugebattwidget.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceLookupRulesTest {

    @Test
    public void lookupLabelMatchesByIndexOrGivesEmpty() {
        final Resources res = RuntimeEnvironment.getApplication().getResources();
        // "BIG" is found in fontSizeKey, and the entry at the same index of fontSizeValue is
        // "Big"; "HUGE" and null match no index and both yield "", never null.
        assertEquals("Big", ResourceLookup.lookupLabel("BIG", res, R.array.fontSizeKey, R.array.fontSizeValue).toString());
        assertEquals("", ResourceLookup.lookupLabel("HUGE", res, R.array.fontSizeKey, R.array.fontSizeValue).toString());
        assertEquals("", ResourceLookup.lookupLabel(null, res, R.array.fontSizeKey, R.array.fontSizeValue).toString());
    }
}
