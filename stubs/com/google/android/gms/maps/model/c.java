// Stand-in for Google Maps' Marker: an id and a position.
package com.google.android.gms.maps.model;

public class c {
    private final String id;
    public final LatLng position;

    public c(String id, LatLng position) {
        this.id = id;
        this.position = position;
    }

    public String a() {
        return id;
    }
}
