/*
 * Hook that runs with the status bar service proxy once binding connects.
 */
package net.garvotec.android.gaugebattwidget.service;

import net.garvotec.android.gaugebattwidget.remote.StatusBarInfoService;

interface ServiceCallback {
    void onRemoteServiceReady(StatusBarInfoService remoteService);
}
