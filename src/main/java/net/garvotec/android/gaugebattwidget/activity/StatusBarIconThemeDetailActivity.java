/*
 * Shows one status-bar icon theme from the intent extras: title, HTML description, author and five
 * sample icons. From here the user can apply the theme, uninstall a theme that is not built in, or
 * open the buy-pro path. Built-in themes take their samples from resource ids, while external
 * themes are read through their content provider. Without a valid license, only the stock and
 * black-and-white styles can be picked. The activity also serves as a PreferenceHost whose
 * selected state is the license check.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.gaugebattwidget.pro.R;
import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;

public class StatusBarIconThemeDetailActivity extends AbstractFragmentActivity implements PreferenceHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initTracking(this);
        setContentView(R.layout.status_bar_icons_list_detail_activity);
        String title = getIntent().getStringExtra("theme.title");
        String description = getIntent().getStringExtra("theme.description");
        String author = getIntent().getStringExtra("theme.author");
        String contentProvider = getIntent().getStringExtra("theme.content.provider");
        String packageName = getIntent().getStringExtra("theme.package.name");
        String serviceName = getIntent().getStringExtra("theme.service.name");
        String iconStyle = getIntent().getStringExtra("theme.icon.style");
        getSupportActionBar().setTitle(title);
        TextView descriptionTextView = (TextView) findViewById(R.id.stbIcDetDescription);
        // The description is parsed as HTML, and the movement method makes its links clickable.
        descriptionTextView.setText(Html.fromHtml(description));
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.stbIcDetAuthor)).setText(author);
        // Load images
        Button uninstallButton = (Button) findViewById(R.id.stbIcUninstall);
        // Boxed, but it unboxes here and when passed to the apply listener.
        Boolean builtIn = getIntent().getBooleanExtra("theme.built.in", false);
        if (builtIn) {
            // The array must have at least five entries, one for each sample slot at 0, 25, 50, 75
            // and 100 percent.
            int[] resIds = getIntent().getIntArrayExtra("theme.sample.icon.resIds");
            ((ImageView) findViewById(R.id.stbIcDetIcSample1)).setImageResource(resIds[0]);
            ((ImageView) findViewById(R.id.stbIcDetIcSample2)).setImageResource(resIds[1]);
            ((ImageView) findViewById(R.id.stbIcDetIcSample3)).setImageResource(resIds[2]);
            ((ImageView) findViewById(R.id.stbIcDetIcSample4)).setImageResource(resIds[3]);
            ((ImageView) findViewById(R.id.stbIcDetIcSample5)).setImageResource(resIds[4]);
            // Built-in themes cannot be uninstalled, so the button is hidden.
            uninstallButton.setVisibility(View.GONE);
        } else {
            ((ImageView) findViewById(R.id.stbIcDetIcSample1)).setImageURI(buildSampleIconUri(contentProvider, 0));
            ((ImageView) findViewById(R.id.stbIcDetIcSample2)).setImageURI(buildSampleIconUri(contentProvider, 25));
            ((ImageView) findViewById(R.id.stbIcDetIcSample3)).setImageURI(buildSampleIconUri(contentProvider, 50));
            ((ImageView) findViewById(R.id.stbIcDetIcSample4)).setImageURI(buildSampleIconUri(contentProvider, 75));
            ((ImageView) findViewById(R.id.stbIcDetIcSample5)).setImageURI(buildSampleIconUri(contentProvider, 100));
            // External themes come from separate packages, so uninstalling that package is
            // offered.
            uninstallButton.setVisibility(View.VISIBLE);
            uninstallButton.setOnClickListener(new UninstallPackageListener(this, packageName));
        }
        View pickButton = findViewById(R.id.stbIcPick);
        pickButton.setOnClickListener(new ApplyIconThemeListener(this, title, builtIn, iconStyle, packageName, serviceName));
        TextView buyProLabel = (TextView) findViewById(R.id.stbBuyProLabel);
        Button buyProButton = (Button) findViewById(R.id.stbBuyPro);
        buyProButton.setOnClickListener(new OpenThemeEditorListener(this));
        WidgetPrefs settings = new WidgetPrefs(this);
        ProFeatures features = ProFeatures.create(this);
        // A failed license check means the free version.
        boolean isFree = !features.checkLicense(settings.getLicenseKey());
        // These two styles stay free. A null style counts as non-standard and needs pro.
        boolean isStandard = (iconStyle != null && (iconStyle.equals(StatusBarIconStyle.STOCK.toString()) || iconStyle.equals(StatusBarIconStyle.BLACK_AND_WHITE.toString())));
        boolean proRequired = isFree && !(isStandard);
        buyProLabel.setVisibility(proRequired ? View.VISIBLE : View.GONE);
        buyProButton.setVisibility(proRequired ? View.VISIBLE : View.GONE);
        // The pick button stays visible but is disabled when pro is required.
        pickButton.setEnabled(!proRequired);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 closes this screen and returns to the list, which handles the same code by
        // refreshing.
        if (requestCode == 1) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static Uri buildSampleIconUri(String contentProvider, int batteryLevel) {
        StringBuilder builder = new StringBuilder();
        builder.append("content://");
        builder.append(contentProvider);
        builder.append("/icons/sample-icon-");
        builder.append(batteryLevel);
        return Uri.parse(builder.toString());
    }

    @Override
    public final boolean onOptionsItemSelected(final com.actionbarsherlock.view.MenuItem item) {
        boolean superResult = false;
        // The action-bar home button closes the screen.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            superResult = true;
        } else {
            superResult = super.onOptionsItemSelected(item);
        }
        return superResult;
    }

    @Override
    public final boolean isSelected() {
        // Reads the license key fresh from settings on each call.
        return ProFeatures.create(this).checkLicense(new WidgetPrefs(this).getLicenseKey());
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
