/*
 * Inflates whatever layout resource id arrives in its "id" argument, which ViewPagerActivity's
 * adapter supplies; it keeps no other state or behavior.
 */
package com.mimevik.inloyal.splash;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TutorialFragment extends Fragment {
    private int layoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutId = getArguments().getInt("id");
        return ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null, false);
    }
}
