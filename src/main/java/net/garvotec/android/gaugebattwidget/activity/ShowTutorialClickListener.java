/*
 * Button listener that opens the tutorial through ConfigureActivity's static helper, passing the
 * initializer's activity as read at click time.
 */
package net.garvotec.android.gaugebattwidget.activity;

import android.view.View;

/**
 * Runs ConfigureActivity.showTutorial with the initializer's activity.
 */
final class ShowTutorialClickListener implements View.OnClickListener {

    private MainActivityInitializer initializer;

    ShowTutorialClickListener(MainActivityInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        ConfigureActivity.showTutorial(initializer.activity);
    }
}
