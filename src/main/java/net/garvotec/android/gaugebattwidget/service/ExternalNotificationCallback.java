package net.garvotec.android.gaugebattwidget.service;

import android.util.Log;

import net.garvotec.android.gaugebattwidget.activity.CallbackActivity;
import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoService;

/**
 * Sends title, text and level to the external status bar service, naming this package's
 * CallbackActivity and PluginCallbackService for it to call back. packageName and serviceName
 * appear only in the failure log. Any exception is logged and never rethrown.
 */
final class ExternalNotificationCallback implements ServiceCallback {
    private String title;
    private String serviceName;

    ExternalNotificationCallback(UpdateService updateService, String title, String text, int level,
                                 String packageName, String serviceName) {
        this.service = updateService;
        this.title = title;
        this.text = text;
        this.level = level;
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    private UpdateService service;
    private String text;
    private int level;
    private String packageName;

    @Override
    public final void onRemoteServiceReady(StatusBarInfoService remoteService) {
        try {
            if (remoteService != null) {
                remoteService.updateStatusBar(title, text, level, service.getPackageName(), CallbackActivity.class.getName(), PluginCallbackService.class.getName());

            } else {
                Log.w("n.h.a.g.GaugeBatteryWidget", "displayExternalNotification - iStatusBarInfoRemoteService is null!!!");
            }
        } catch (Exception ex) {
            Log.w("n.h.a.g.GaugeBatteryWidget", "Error showing status bar notification " + packageName + "/" + serviceName, ex);
        }
    }
}
