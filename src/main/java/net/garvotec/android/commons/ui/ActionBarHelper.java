/*
 * Static helpers that build action-bar and popup menus from flat arrays of resource id pairs.
 * showQuickActionMenu turns (string, icon) pairs into QuickAction entries and shows them next to a
 * view. setupActionBarItems finds each menu item's custom ActionBarView, gives it an icon and a
 * phone or tablet look, and sends its clicks back through the activity's onOptionsItemSelected
 * using a debounced ActionItemClickListener. The instance constructors hold no state.
 */
package net.garvotec.android.commons.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;

import net.garvotec.android.commons.components.ActionBarView;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public final class ActionBarHelper {
    public ActionBarHelper() {
    }

    /**
     * Values are read two at a time, (string id, drawable id), so the varargs array is expected to
     * hold an even count; the popup is shown only after all items and the listener are attached.
     */
    public static void showQuickActionMenu(Context context, View relativeToView, net.londatiga.android.OnActionItemClickListener listener, Integer... stringAndIconPairs) {
        QuickAction quickAction = new QuickAction(context);
        for (int i = 0; i < stringAndIconPairs.length; i += 2) {
            Integer stringId = stringAndIconPairs[i];
            Integer drawableId = stringAndIconPairs[i + 1];
            // A pair with either element null is skipped, which lets callers leave an entry out
            // without shifting the rest of the array.
            if (stringId != null && drawableId != null) {
                ActionItem actionItem = new ActionItem();
                actionItem.setTitle(context.getResources().getString(stringId));
                actionItem.setIcon(context.getResources().getDrawable(drawableId));
                quickAction.addActionItem(actionItem);
            }
        }
        quickAction.setOnActionItemClickListener(listener);
        quickAction.show(relativeToView);
    }

    /**
     * Calls adRequest.isTestDevice only when context is non-null; nothing from the call is stored.
     */
    public ActionBarHelper(AdRequest adRequest, Context context) {
        if (context != null) {
            adRequest.isTestDevice(context);
        }
    }

    public static void setupActionBarItems(SherlockFragmentActivity activity, Menu menu, int... actionIdAndIconPairs) {

        final Resources r = activity.getResources();
        // The masked size must equal LARGE exactly, so xlarge screens fail this test and are
        // checked separately on the next line.
        final boolean largeScreen = (r.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        final boolean xlargeScreen = com.jjoe64.graphview.compatible.ScreenSize.isXLarge(r);
        // Phone mode means neither large nor xlarge: such screens show the icon only, while larger
        // screens also show the item title.
        final boolean phoneMode = !(largeScreen || xlargeScreen);
        for (int i = 0; i < actionIdAndIconPairs.length; i += 2) {
            int actionItemId = actionIdAndIconPairs[i];
            int iconResourceId = actionIdAndIconPairs[i + 1];
            // The menu must contain every listed id; only items whose action view is non-null are
            // set up, and the rest keep their default behaviour.
            final MenuItem item = menu.findItem(actionItemId);
            ActionBarView view = (ActionBarView) item.getActionView();
            if (view != null) {
                view.setIconResourceId(iconResourceId);
                view.setPhoneMode(phoneMode);
                if (!phoneMode) {
                    view.setText(item.getTitle());
                }
                // Each view gets its own listener, so the click-suppression window is tracked per
                // item.
                view.setOnClickListener(new ActionItemClickListener(activity, item));
            }
        }
    }
}
