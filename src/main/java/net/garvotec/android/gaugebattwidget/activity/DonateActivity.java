/*
 * Shows the donation screen: the device's donator id, whether the stored license key unlocks
 * premium features, and buttons to donate, follow a donator link and enter an unlock code.
 * onCreate builds the view and wires the three buttons to listener classes. showDonatorInfo fills
 * the two text views and sets the activity result from the license check. The options menu adds
 * one item that mails the donator id, the unlock key and the license state. Analytics tracking
 * starts in onCreate, and onStart and onStop report start and stop.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import net.garvotec.android.gaugebattwidget.utils.Analytics;
import net.garvotec.android.gaugebattwidget.utils.ProFeatures;
import net.garvotec.android.gaugebattwidget.utils.WidgetPrefs;
import net.garvotec.android.gaugebattwidget.pro.R;

public class DonateActivity extends AbstractFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initTracking(this);
        setContentView(R.layout.donate_activity);
        Button sendButton = (Button) findViewById(R.id.donateBuyPro);
        Button donatorLinkButton = (Button) findViewById(R.id.donateRedirect);
        sendButton.setOnClickListener(new DonateButtonClickListener(this));

        // Settings are opened with widget id -1 instead of a particular widget's id; the
        // unlock-code listener receives them together with ProFeatures.
        WidgetPrefs widgetPrefs = new WidgetPrefs(this, -1);
        ProFeatures pro = ProFeatures.create(this);
        String donatorId = showDonatorInfo(widgetPrefs, pro);
        final String donatorIdFinal = donatorId;

        // The link button gets the donator id that showDonatorInfo returned.
        donatorLinkButton.setOnClickListener(new DonateLinkClickListener(this, donatorIdFinal));

        Button unlockCodeButton = (Button) findViewById(R.id.donateUnlockCode);
        unlockCodeButton.setOnClickListener(new UnlockDialogClickListener(this, widgetPrefs, pro));
    }

    /**
     * Builds a view intent for a payment page whose query carries the donator id as the item
     * number and a fixed amount of 3 in USD; the id is appended as it is.
     */
    public static Intent createDonationIntent(String donatorId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?"
                +
                "cmd=_xclick" +
                "&business=support@mail.example" +
                "&item_name=Gauge Battery Widget Donation" +
                "&item_number=" + donatorId +
                "&amount=3" +
                "&currency_code=USD"
        ));
    }

    /**
     * Shows the donator id and an opened or closed status text. It then sets the result to 1 when
     * the stored key passes the license check and to 0 otherwise; ConfigureActivity's request-1024
     * branch treats any nonzero code as unlocked.
     */
    final String showDonatorInfo(WidgetPrefs widgetPrefs, ProFeatures pro) {
        String donatorId = pro.getAndroidId();
        boolean sessionDonator = pro.checkLicense(widgetPrefs.getLicenseKey());
        String donatorStatus;
        if (sessionDonator) {
            donatorStatus = getResources().getString(R.string.donate_donator_status_opened);
        } else {
            donatorStatus = getResources().getString(R.string.donate_donator_status_closed);
        }

        TextView donatorIdView = (TextView) findViewById(R.id.donateDonatorId);
        donatorIdView.setText(String.format(getResources().getString(R.string.donate_donator_id), donatorId));

        TextView donatorStatusView = (TextView) findViewById(R.id.donateDonatorStatus);
        donatorStatusView.setText(String.format(getResources().getString(R.string.donate_donator_status), donatorStatus));

        setResult(sessionDonator ? 1 : 0);
        return donatorId;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the one onOptionsItemSelected handles.
        MenuItem menuItem = menu.add(0, 1, Menu.NONE, getResources().getString(R.string.donate_send_donators_code_by_email));
        menuItem.setIcon(android.R.drawable.ic_menu_send);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Gauge Battery Widget - Donator's Info");
                // Settings and ProFeatures are read again at click time, so the mail reflects an
                // unlock key entered since the screen opened.
                WidgetPrefs widgetPrefs = new WidgetPrefs(this, -1);
                String unlockKey = widgetPrefs.getLicenseKey();
                final ProFeatures pro = ProFeatures.create(this);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Donator's code is '" + pro.getAndroidId() + "'\n"
                        + "Unlock key is '" + unlockKey + "'\n"
                        + "Premium features: " + pro.checkLicense(unlockKey)
                );
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                return true;
        }
        // Any other item goes to the superclass.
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
