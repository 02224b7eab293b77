// Stand-in for Google Maps' OnMapReadyCallback.
package com.google.android.gms.maps;

public interface e {
    void a(c map);
}
