/*
 * Empty FragmentActivity subclass with no behavior of its own.
 */
package net.garvotec.android.commons.activity;

import android.support.v4.app.FragmentActivity;

public class PleaseRateActivity extends FragmentActivity {
}
