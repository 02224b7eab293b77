// Stand-in for Google Maps' SupportMapFragment: it shows a plain coloured area in place of a map
// and hands a recording map (c) to the callback on the main looper.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    /** The map handed over; null until a map is requested. */
    public c map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(getActivity());
        area.setBackgroundColor(Color.rgb(40, 110, 160));
        return area;
    }

    public void a(final e callback) {
        map = new c();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.a(map);
            }
        });
    }
}
