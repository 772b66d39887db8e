package net.garvotec.android.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import net.garvotec.android.gaugebattwidget.pro.R;

/**
 * &quot;You may like also&quot; activity is a lightweight activity that promotes other applications
 * to users. It should be as simple as possible - just display promotion and offer suggestions to users.
 */
public class YouMayLikeAlsoActivity extends SherlockFragmentActivity {

    /**
     * Constants for item IDs displayed and according package management stored in an array.
     */
    private PromoApp[] promoApps = new PromoApp[]{
            new PromoApp(R.id.youMayLikeAppGbw, "net.garvotec.android.gaugebattwidget", "net.garvotec.android.gaugebattwidget.pro"),
            new PromoApp(R.id.youMayLikeAppMYCW, "net.garvotec.android.makeyourclock", "net.garvotec.android.makeyourclock.pro"),
            new PromoApp(R.id.youMayLikeAppDWCW, "net.garvotec.android.worldclock", "net.garvotec.android.worldclock.pro"),
    };

    /**
     * Launches this dialog from another activity - this would check its
     * time stamp storage.
     *
     * @param activity      activity to start from with launch request code.
     * @param promptTimeStore this activity is changing time stored in time stamp store so that it won't
     *                        be launched again soon
     * @param campaignSource campaign source passed to the promotion click handlers for tracking purposes
     * @return if we did launched this dialog or not
     */
    public static boolean launchIfDue(Activity activity, final PromptTimeStore promptTimeStore, final String
            campaignSource) {
        // The stored value has three meanings: -1 means disabled, 0 means nothing is stored yet,
        // and any other value is the due time in epoch milliseconds.
        boolean launchActivity = false;
        final long nextInvocationMillis = promptTimeStore.getNextInvocation();
        if (nextInvocationMillis == -1) {
            // dialog disabled
        } else if (nextInvocationMillis == 0) {
            // we shall schedule now in 3 days
            final long promptNextDateMillis = System.currentTimeMillis() + 3 * DateUtils.DAY_IN_MILLIS;
            // The first call only schedules the prompt and returns false, so the dialog never
            // shows on the very first check.
            promptTimeStore.setNextInvocation(promptNextDateMillis);
        } else {
            // The dialog is due only once the stored time is strictly earlier than now.
            launchActivity = nextInvocationMillis < System.currentTimeMillis();
        }
        if (launchActivity) {
            Intent launchActivityIntent = new Intent(activity, YouMayLikeAlsoActivity.class);
            launchActivityIntent.putExtra("campaignSource", campaignSource);
            // Request code 10: the caller's onActivityResult should pass this result on to
            // handleDialogResult.
            activity.startActivityForResult(launchActivityIntent, 10);
        }
        return launchActivity;
    }

    /**
     * Handles the result returned by this dialog to the calling activity.
     *
     * @param resultCode     returned result code.
     * @param data           returned data.
     * @param promptTimeStore this activity is changing time stored in time stamp store so that it won't
     *                        be launched again soon
     */
    public static void handleDialogResult(int resultCode, Intent data, PromptTimeStore promptTimeStore) {
        // A cancelled result, such as finishing through home without setResult, leaves the stored
        // time unchanged. The prompt is then already due on the next launchIfDue. data is read
        // only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            final boolean dontShowThisAgain = data.getBooleanExtra("dontShowThisAgain", false);
            if (dontShowThisAgain) {
                // launchIfDue treats -1 as permanently disabled.
                promptTimeStore.setNextInvocation(-1L);
            }
            // Both extras are checked independently. If both were set, the reminder date would
            // overwrite -1, because it is written last.
            final boolean remindMeLater = data.getBooleanExtra("remindMeLater", false);
            if (remindMeLater) {
                long remindMeLaterDate = System.currentTimeMillis() + 4 * DateUtils.DAY_IN_MILLIS;
                promptTimeStore.setNextInvocation(remindMeLaterDate);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        setTitle(R.string.you_may_also_like_title);
        setContentView(R.layout.you_may_also_like);

        final String campaignSource = getIntent().getStringExtra("campaignSource");

        // creating animation set that is used for animating widgets as they show up
        ViewGroup container = (ViewGroup) findViewById(R.id.youMayLikeContent);

        final AnimationSet animationSet = new AnimationSet(true);
        // Each child starts one of its own heights above its final place and slides down to it
        // over 800 ms.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation
                .RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation
                .RELATIVE_TO_SELF, 0f);
        animation.setDuration(800);
        animation.setAnimationListener(new PromoAnimationListener());

        animationSet.addAnimation(animation);

        // A delay of 0.25 starts each child 200 ms (25% of 800) after the previous one.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet, 0.25f);
        container.setLayoutAnimation(layoutAnimationController);


        // setting UI components and listeners
        String thisPackageName = getPackageName();
        for (PromoApp app : promoApps) {
            View appView = findViewById(app.viewId);
            // The entry for the running application is hidden, whether it is the free or the pro
            // package.
            if (thisPackageName.equals(app.packageName) || thisPackageName.equals(app.proPackageName)) {
                appView.setVisibility(View.GONE);
            } else {
                // Clicks always target the pro package, even for users of the free one.
                PromoClickListener promoClickListener = new PromoClickListener(this, app.proPackageName, campaignSource);
                appView.findViewById(R.id.youMayLike_img).setOnClickListener(promoClickListener);
                appView.findViewById(R.id.youMayLike_title).setOnClickListener(promoClickListener);
                appView.findViewById(R.id.youMayLike_promoText).setOnClickListener(promoClickListener);
            }
        }

        final View dontShowButton = findViewById(R.id.you_may_also_like_button_dont_show_again);
        dontShowButton.setOnClickListener(new DontShowListener(this));
        final View postponeButton = findViewById(R.id.you_may_also_like_button_remind_me_later);
        postponeButton.setOnClickListener(new RemindLaterListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes without setResult, so the caller receives RESULT_CANCELED and the stored
            // time stays as it was.
            case android.R.id.home:
                finish();
                return true;
            default:
                // Use default behavior for other menu items.
                return super.onOptionsItemSelected(item);
        }
    }
}
