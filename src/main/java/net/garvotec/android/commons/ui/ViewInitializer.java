/*
 * Lets callers fill in a dialog's inflated content before it is shown.
 */
package net.garvotec.android.commons.ui;

import android.view.View;

public interface ViewInitializer {
    void initView(View inflatedView);
}
