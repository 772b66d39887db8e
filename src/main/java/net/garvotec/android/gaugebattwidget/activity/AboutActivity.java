package net.garvotec.android.gaugebattwidget.activity;

import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.Analytics;

/**
 * About screen with an up-navigating action bar and a troubleshooting button handled by
 * FaqClickListener. It reports start and stop to Analytics.
 */
public class AboutActivity extends SherlockFragmentActivity {

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Tracking is set up before super.onCreate, as in AbstractPreferenceActivity.
        Analytics.initTracking(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_activity);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        final Button troubleShootingButton = (Button) findViewById(R.id.troubleShooting);
        troubleShootingButton.setOnClickListener(new FaqClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home/up closes this screen, but the item still goes to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.trackStop(this);
    }
}
