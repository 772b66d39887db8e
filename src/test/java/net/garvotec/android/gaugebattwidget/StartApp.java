/*
 * Manual harness that makes no assertions. It plants a sticky battery-changed broadcast, starts an
 * activity and lets the main looper finish posted work. It then prints the visible text and images
 * and renders the decor view into a 480x800 PNG. System properties pick the activity, the level
 * and the charging flag.
 */
package net.garvotec.android.gaugebattwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): runs the launcher activity, or the one named by -Dactivity, in its host with a
 * battery broadcast of -Dlevel percent (-Dcharging=true when plugged in), prints what the screen shows and
 * saves target/screen.png. Run only on demand; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a system property, so any value other than "true" means not
        // charging.
        final boolean charging = Boolean.getBoolean("charging");
        // Level defaults to 50 on a scale of 100; plugged is AC when charging and 0 otherwise.
        final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 50))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 281);
        // Sent before the activity is built, so a receiver registered during setup gets this
        // sticky intent straight away.
        context.sendStickyBroadcast(battery);
        // a phone's touch screen (Robolectric's ZoomButtonsController, used without multitouch, is inert)
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).setSystemFeature(
                android.content.pm.PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);

        String name = System.getProperty("activity");
        // A missing or empty name falls back to the launcher activity; a name with no dot is taken
        // as a class in the app's activity package.
        if (name == null || name.isEmpty()) {
            name = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
        } else if (!name.contains(".")) {
            name = "net.garvotec.android.gaugebattwidget.activity." + name;
        }
        // Class.forName throws for an unknown name, and asSubclass throws ClassCastException for a
        // class that is not an Activity.
        final Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().get();
        // Runs the work that setup posted, so the dump shows its results.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        System.out.println("== " + name + " (battery " + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                + "%" + (charging ? ", charging" : "") + ")");
        // Uses the action bar's title when there is one, and the window title otherwise.
        System.out.println("title: " + (activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle()));
        final View root = activity.getWindow().getDecorView();
        print(root, "  ");

        // The exact measure specs force 480x800 whatever the views ask for, matching the bitmap
        // drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        final Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory; the target directory must already exist, or the
        // stream constructor throws.
        final File file = new File("target/screen.png");
        final FileOutputStream out = new FileOutputStream(file);
        // The quality argument is ignored for PNG, which is lossless.
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Skips a view that is not visible, along with all its children. It prints non-empty text, or
     * an image's resource entry name (blank when the id is not positive) with its intrinsic size,
     * then recurses at the same indent, so the output is a flat list.
     */
    private static void print(final View view, final String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "[image " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "")
                    + " " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
