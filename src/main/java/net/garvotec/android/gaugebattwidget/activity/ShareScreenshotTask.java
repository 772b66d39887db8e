/*
 * Saves a bitmap as a JPEG in the shared media store off the UI thread. When that work ends, it
 * dismisses the progress dialog and either opens a share chooser for the saved image or shows an
 * error toast. The uri field carries the result from the background step to onPostExecute, and any
 * failure along the way sets it to null.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.garvotec.android.gaugebattwidget.pro.R;

final class ShareScreenshotTask extends AsyncTask {

    private BatteryHistoryActivity activity;
    private Bitmap bitmap;
    private ProgressDialog dialog;
    /**
     * A null value after doInBackground means the image could not be stored.
     */
    private Uri uri;

    ShareScreenshotTask(BatteryHistoryActivity activity, Bitmap bitmap, ProgressDialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground(Object... objectArr) {
        try {
            //  prepare files required for share
            //
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String timestamp = df.format(new Date());

            String fileName = "gauge-battery-widget-screenshot-" + timestamp + ".jpg";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The insert creates the media entry and returns the content URI that the JPEG bytes
            // are written to.
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            OutputStream outputStream = null;
            try {
                outputStream = activity.getContentResolver().openOutputStream(uri);
                // JPEG quality 85 out of 100.
                // A failed encode counts as failure too, so no empty image is shared.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)) {
                    uri = null;
                }
            } catch (IOException e) {
                Log.w("n.h.a.g.GaugeBatteryWidget", "Error creating screen shot...");
                uri = null;
            } finally {
                // Closed in finally so the stream is released whether or not compress succeeded.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.w("n.h.a.g.GaugeBatteryWidget", "Error closing output stream...");
                        // A failed close also counts as failure, since the data may not have been
                        // flushed.
                        uri = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("n.h.a.g.GaugeBatteryWidget", "Error creating screenshot...");
            uri = null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // hide dialog
        dialog.dismiss();

        //start chooser intent
        if (uri != null) {
            // The chooser lets the user pick a target app; the image travels as a stream extra
            // with the JPEG MIME type.
            final Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.battery_history_share_chooser_label)));
        } else {
            // Every failure above ends here with a long error toast.
            Toast.makeText(activity, activity.getResources().getString(R.string.battery_history_sharing_error), Toast.LENGTH_LONG).show();
        }
    }
}
