// Stand-in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {
    public static Update a(LatLng target, float zoom) {
        return new Update(target, zoom);
    }

    /** Stand-in for CameraUpdate: a position and a zoom. */
    public static class Update {
        final LatLng target;
        final float zoom;

        Update(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }
}
