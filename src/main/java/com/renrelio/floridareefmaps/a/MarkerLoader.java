/*
 * Contract for adding markers to a map and giving their data to a MarkerInfoAdapter.
 */
package com.renrelio.floridareefmaps.a;

import com.google.android.gms.maps.c;
import com.renrelio.floridareefmaps.MarkerInfoAdapter;

public interface MarkerLoader {
    void loadMarkers(c map, MarkerInfoAdapter info);
}
