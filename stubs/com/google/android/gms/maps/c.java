// Stand-in for Google Maps' GoogleMap: it draws nothing and keeps what it is given, for the app's
// host and tests to read.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {
    public a adapter;
    public boolean myLocation;
    public int[] padding;
    public int type = 1;
    public LatLng cameraTarget;
    public float cameraZoom;
    public final List<com.google.android.gms.maps.model.c> markers = new ArrayList<>();

    /** Stand-in for InfoWindowAdapter: a(marker) is the whole window, b(marker) its contents. */
    public interface a {
        View a(com.google.android.gms.maps.model.c marker);

        View b(com.google.android.gms.maps.model.c marker);
    }

    public void a(a adapter) {
        this.adapter = adapter;
    }

    public void a(boolean enabled) {
        myLocation = enabled;
    }

    public void a(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public void a(int mapType) {
        type = mapType;
    }

    public void a(b.Update update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public com.google.android.gms.maps.model.c a(d options) {
        com.google.android.gms.maps.model.c marker =
                new com.google.android.gms.maps.model.c("m" + markers.size(), options.position);
        markers.add(marker);
        return marker;
    }
}
