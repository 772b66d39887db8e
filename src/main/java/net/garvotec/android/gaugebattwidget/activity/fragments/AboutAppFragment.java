/*
 * Shows the about screen by inflating the about_activity layout into the fragment's container
 * without attaching it, as Fragment.onCreateView expects.
 */
package net.garvotec.android.gaugebattwidget.activity.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvotec.android.gaugebattwidget.pro.R;

public class AboutAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_activity, container, false);
    }
}
