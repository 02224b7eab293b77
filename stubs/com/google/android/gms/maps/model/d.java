// Stand-in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public class d {
    public LatLng position;

    public d a(LatLng position) {
        this.position = position;
        return this;
    }
}
