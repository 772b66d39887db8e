/*
 * Base preference screen that starts analytics tracking before super.onCreate and sets up the
 * action bar with title, up arrow and logo. It reports start and stop to analytics after the
 * matching superclass calls. Selecting home finishes the activity and consumes the event.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

import net.garvotec.android.gaugebattwidget.utils.Analytics;

public class AbstractPreferenceActivity extends SherlockPreferenceActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Analytics.initTracking(this);
		super.onCreate(savedInstanceState);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayUseLogoEnabled(true);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Null items fall through to the superclass.
		if (item != null && item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.trackStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.trackStart(this);
	}
}
