package net.londatiga.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import net.garvotec.android.gaugebattwidget.pro.R;

@RunWith(RobolectricTestRunner.class)
public class QuickActionDemoJobTest {

    @Test
    public void eachButtonShowsThePopupAnchoredToItAndAnItemClosesIt() {
        final NewQuickAction3DActivity activity = Robolectric.buildActivity(NewQuickAction3DActivity.class).setup().get();
        final List<Integer> clicked = new ArrayList<Integer>();
        final int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3};
        for (int i = 0; i < buttons.length; i++) {
            final View button = activity.findViewById(buttons[i]);
            button.performClick();
            final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertSame(button, ((WeakReference<?>) ReflectionHelpers.getField(popup, "mAnchor")).get());
            final ViewGroup rows = (ViewGroup) popup.getContentView();
            assertEquals(3, rows.getChildCount());
            assertEquals("Dashboard", ((TextView) rows.getChildAt(0)).getText().toString());
            assertEquals("Users & Groups", ((TextView) rows.getChildAt(1)).getText().toString());
            assertEquals("Info", ((TextView) rows.getChildAt(2)).getText().toString());
            if (i == 1) {
                // the demo sets no listener; one set on its popup hears the item clicks from then on
                final QuickAction quickAction = ReflectionHelpers.getField(shadowOf(button).getOnClickListener(), "quickAction");
                quickAction.setOnActionItemClickListener(new OnActionItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        clicked.add(position);
                    }
                });
            }
            rows.getChildAt(i).performClick();
            assertFalse(popup.isShowing());
        }
        assertEquals(java.util.Arrays.asList(1, 2), clicked);
    }
}
