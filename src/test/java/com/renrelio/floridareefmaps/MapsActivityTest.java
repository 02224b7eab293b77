/*
 * Tests MapsActivity under Robolectric through static helpers that the other test classes reuse. A
 * test first sets up the host with a permission or a GPS fix and then builds the activity. It
 * idles the main looper so the map callback runs, and reads the recording map's fields. Marker
 * checks also poll until the map holds one marker per FishReefs row, then compare against the
 * database the app copied into its data folder.
 */
package com.renrelio.floridareefmaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.h;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.renrelio.floridareefmaps2.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    /**
     * Order matters: assertArrayEquals compares position by position, and the result arrays below
     * put fine location at index 3.
     */
    static final String[] ASKED = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Starts the activity, with fine location held or not, and with a last GPS fix or none. */
    static MapsActivity start(boolean fineHeld, Location fix) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the activity is built lets the permission check in its start-up see it.
        if (fineHeld) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (fix != null) shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return Robolectric.buildActivity(MapsActivity.class).setup().get();
    }

    /** The map that the fragment handed over; null while none was requested. */
    static c map(MapsActivity activity) {
        // Requesting the map sets the field at once but posts the callback, so idling is what runs
        // the activity's map set-up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).map;
    }

    /** Idles the main looper until the loader thread's markers, one per row, are in. */
    static c mapWithMarkers(MapsActivity activity) throws InterruptedException {
        c map = map(activity);
        SQLiteDatabase database = database(activity);
        // The row count is the target that tells polling when loading is done.
        long count = DatabaseUtils.queryNumEntries(database, "FishReefs");
        database.close();
        // At most 100 rounds of 50 ms, about five seconds; it returns even if short, leaving the
        // count assert to fail.
        for (int i = 0; i < 100 && map.markers.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map;
    }

    /** The rows of the database the app copied, in the order the app reads them. */
    static Cursor rows(MapsActivity activity) {
        return database(activity).rawQuery("SELECT * FROM FishReefs", null);
    }

    /**
     * Read-only, so tests cannot alter the copy they compare against.
     */
    private static SQLiteDatabase database(MapsActivity activity) {
        return SQLiteDatabase.openDatabase(activity.getDatabasePath("FishReefDB.s3db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Test
    public void startShowsMapBannerAndMenuWithNoTitleAndCopiesTheDatabase() throws Exception {
        MapsActivity activity = start(false, null);

        assertNull(activity.getActionBar());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals("Menu", ((TextView) activity.findViewById(R.id.btnMenu)).getText().toString());
        File copy = activity.getDatabasePath("FishReefDB.s3db");
        try (InputStream asset = activity.getAssets().open("FishReefDB.s3db")) {
            // Byte-for-byte equality with the bundled asset shows the copy is complete.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void withoutPermissionAsksAndRequestsTheMapOnlyWhenFineLocationIsGranted() {
        MapsActivity activity = start(false, null);

        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No map is requested until a permission result arrives.
        assertNull(map(activity));

        // Empty arrays are what Android delivers when the request is interrupted.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertNull("a cancelled request requests no map", map(activity));

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Only index 3, fine location, is checked; coarse being denied is beside the point.
        activity.onRequestPermissionsResult(0, ASKED, new int[]{granted, granted, granted, denied, denied});
        assertNull("denied fine location requests no map", map(activity));

        activity.onRequestPermissionsResult(0, ASKED, new int[]{granted, granted, granted, granted, granted});
        assertNotNull(map(activity));
    }

    @Test
    public void withPermissionHeldTheMapIsSetUpAndTheCameraMovesToTheLastFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.1);
        fix.setLongitude(-80.4);
        c map = map(start(true, fix));

        assertTrue(map.adapter instanceof MarkerInfoAdapter);
        assertTrue(map.myLocation);
        assertArrayEquals(new int[]{0, 150, 0, 0}, map.padding);
        // 2 is the value the popup test pairs with a checked satellite item.
        assertEquals(2, map.type);
        assertEquals(25.1, map.cameraTarget.latitude, 0);
        assertEquals(-80.4, map.cameraTarget.longitude, 0);
        assertEquals(13f, map.cameraZoom, 0);
    }

    @Test
    public void withNoFixTheCameraStays() {
        // With no last fix the camera is never moved, yet the map type is still set.
        c map = map(start(true, null));

        assertEquals(2, map.type);
        assertNull(map.cameraTarget);
    }

    @Test
    public void eachRowBecomesAMarkerAtItsPositionRegisteredUnderItsId() throws Exception {
        MapsActivity activity = start(true, null);
        c map = mapWithMarkers(activity);
        Cursor rows = rows(activity);

        // Walking the cursor in step with the list relies on markers being added in row order.
        assertEquals(rows.getCount(), map.markers.size());
        for (com.google.android.gms.maps.model.c marker : map.markers) {
            rows.moveToNext();
            assertEquals(rows.getDouble(rows.getColumnIndexOrThrow("Lat_DD")), marker.position.latitude, 0);
            assertEquals(rows.getDouble(rows.getColumnIndexOrThrow("Long_DD")), marker.position.longitude, 0);
            TextView name = map.adapter.b(marker).findViewById(R.id.tvName);
            assertEquals(rows.getString(rows.getColumnIndexOrThrow("Name")), name.getText().toString());
        }
    }

    @Test
    public void popupMenuTogglesSatelliteAndKeepScreenOnWithTheirCheckMarks() {
        // Without permission no map exists; the satellite item must still toggle and report the
        // click handled.
        MapsActivity noMap = start(false, null);
        noMap.findViewById(R.id.btnMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem satellite = popup.getMenu().findItem(R.id.cbSatellite);
        assertTrue("satellite before the map arrives", shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(satellite));
        assertTrue(satellite.isChecked());

        MapsActivity activity = start(true, null);
        // The second activity holds fine location, so it gets a map.
        c map = map(activity);

        activity.findViewById(R.id.btnMenu).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        satellite = popup.getMenu().findItem(R.id.cbSatellite);
        assertTrue(satellite.isChecked());
        // A true return means the listener consumed the click; the click also switches the map to
        // type 1 and unchecks the item.
        assertTrue(listener.onMenuItemClick(satellite));
        assertEquals(1, map.type);
        assertFalse(satellite.isChecked());
        listener.onMenuItemClick(satellite);
        assertEquals(2, map.type);
        assertTrue(satellite.isChecked());

        MenuItem keepOn = popup.getMenu().findItem(R.id.cbKeepScreenOn);
        // Masking with the flag isolates its bit from the window's other flags.
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        listener.onMenuItemClick(keepOn);
        assertEquals(flag, activity.getWindow().getAttributes().flags & flag);
        assertTrue(keepOn.isChecked());
        listener.onMenuItemClick(keepOn);
        assertEquals(0, activity.getWindow().getAttributes().flags & flag);
        assertFalse(keepOn.isChecked());
    }

    @Test
    public void bannerAdIsInitialisedWithTheAppIdAndGivenARequest() {
        MapsActivity activity = start(false, null);

        // The app id is kept in a static field, read here after start-up.
        assertEquals(activity.getString(R.string.ad_app_id), h.appId);
        // A non-null request shows the banner was asked to load.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
    }
}
