/*
 * Shows a map of reef markers under an ad view, with a pop-up menu for keeping the screen on and
 * for the satellite setting. onCreate creates the database loader and info adapter, then either
 * requests location permissions or, if fine location is already granted, calls requestMap at once;
 * a grant reported to onRequestPermissionsResult leads to the same call. The map object given to a
 * is stored in map, and initMap then hands it the adapter and settings, moves to the last GPS fix
 * if there is one and starts marker loading on a background thread. map stays null until then, and
 * toggleSatellite checks for that.
 */
package com.renrelio.floridareefmaps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.a.i;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.LatLng;
import com.renrelio.floridareefmaps.a.MarkerLoader;
import com.renrelio.floridareefmaps.a.ReefDatabase;
import com.renrelio.floridareefmaps2.R;

public class MapsActivity extends i implements android.support.v4.a.a.a_2, e {
    /**
     * Null until a stores the map; initMap dereferences it and toggleSatellite returns early while
     * it is null.
     */
    private c map;
    private MarkerInfoAdapter markerAdapter;
    private MarkerLoader loader;
    /**
     * Starts true to pair with the value 2 that initMap passes first, so the first toggle passes
     * 1.
     */
    private boolean satellite = true;
    /**
     * Mirrors the window's keep-screen-on flag; only the menu handler changes both.
     */
    private boolean keepScreenOn = false;
    private static PopupMenu popupMenu;
    private AdView adView;
    private MapsActivity activity;

    private void initMap() {
        // An exception at any step is printed and the later steps, including the marker thread,
        // are skipped.
        try
        {
            map.a(markerAdapter);
            map.a(true);
            map.a(0, 150, 0, 0);
            map.a(2);

            LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            // Null when GPS has no cached fix, in which case the camera call below is skipped.
            Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (myLocation != null) {
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                map.a(com.google.android.gms.maps.b.a(latLng, 13));
            }
            // Markers are read from the database off the UI thread
            new Thread(new Runnable() {
                public void run() {
                    // loadMarkers reads the database on this thread and posts each marker back to
                    // the main thread itself.
                    loader.loadMarkers(map,markerAdapter);
                }
            }).start();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void a(c googleMap) {
        // map must be assigned before initMap runs, since initMap uses it straight away.
        map = googleMap;
        initMap();
    }

    /**
     * Looks up the fragment with id map and passes this activity to it; called only once fine
     * location is known to be granted, from onCreate or the permission result.
     */
    public void requestMap()
    {
        ((SupportMapFragment)this.f().a(R.id.map)).a(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate; its constructor copies the bundled database file into
        // place.
        loader = new ReefDatabase(this);
        activity = this;

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_maps);

        h.a(this, getResources().getString(R.string.ad_app_id));
        adView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a().a();
        adView.a(adRequest);

        // Must exist before the map arrives, since initMap passes it to the map and to the loader.
        markerAdapter = new MarkerInfoAdapter(this);

        // Only fine location is checked, yet five permissions are requested under code 0, which
        // onRequestPermissionsResult matches.
        if (android.support.v4.b.a.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            android.support.v4.a.a.a(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        else
            requestMap();


        popupMenu = new PopupMenu(this, findViewById(R.id.btnMenu));
        //registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.cbKeepScreenOn:
                        keepScreenOn = !keepScreenOn;
                        item.setChecked(keepScreenOn);

                        if(keepScreenOn)
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        else
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                        return true;
                    case R.id.cbSatellite:
                        toggleSatellite();
                        // The checkbox follows the flag after the call, so it stays unchanged when
                        // the map has not arrived yet and toggleSatellite returned early.
                        item.setChecked(satellite);

                        return true;
                    default:
                        return false;
                }
            }
        });

        popupMenu.getMenuInflater().inflate(R.menu.menu, popupMenu.getMenu());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // grantResults lines up with the requested array, so index 3 is
                // ACCESS_FINE_LOCATION. An empty array means the request was cancelled, and then
                // no map is requested.
                if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    requestMap();
                }
                return;
            }
        }
    }

    protected void onResume(){
        super.onResume();
    }

    public void showPopup(View view){
        popupMenu.show();
    }

    /**
     * Passes 1 while satellite is true and 2 otherwise, then flips the flag. Before the map has
     * arrived it does nothing, so the flag stays in step with the type that initMap sets.
     */
    public void toggleSatellite()
    {
        Log.i("com.renrelio.floridareefmaps2","Toggling satellite");

        if(map == null)
            return;
        if(satellite)
            map.a(1);
        else
            map.a(2);
        satellite = !satellite;

    }
}
