/*
 * Checks one marker's info window against its database row. It starts the activity with
 * permission, waits for the markers, and moves the cursor to the same index. Each label's text
 * must equal its prefix plus the column value.
 */
package com.renrelio.floridareefmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.c;
import com.renrelio.floridareefmaps2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkerInfoAdapterTest {
    @Test
    public void infoWindowShowsEveryFieldOfTheMarkersRow() throws Exception {
        MapsActivity activity = MapsActivityTest.start(true, null);
        c map = MapsActivityTest.mapWithMarkers(activity);
        // Index 1 pairs with moveToPosition(1) only because markers follow row order; it needs at
        // least two rows.
        com.google.android.gms.maps.model.c marker = map.markers.get(1);
        Cursor row = MapsActivityTest.rows(activity);
        row.moveToPosition(1);

        // Only b builds the view; a returns null.
        assertNull(map.adapter.a(marker));
        View window = map.adapter.b(marker);
        assertEquals(column(row, "Name"), text(window, R.id.tvName));
        assertEquals("Description: " + column(row, "Description"), text(window, R.id.tvDesc));
        assertEquals("Depth: " + column(row, "Depth"), text(window, R.id.tvDepth));
        assertEquals("Materials: " + column(row, "MaterialDesc"), text(window, R.id.tvMaterials));
        assertEquals("Category: " + column(row, "MaterialCategory"), text(window, R.id.tvMaterialCat));
        assertEquals("Relief: " + column(row, "Relief"), text(window, R.id.tvRelief));
        assertEquals("Tons: " + column(row, "Tons"), text(window, R.id.tvTons));
        assertEquals("Deployed: " + column(row, "Deployed"), text(window, R.id.tvDeployed));
        // Lat and Lon here come from the DM columns, while the Dec views below use the decimal
        // ones.
        assertEquals("Lat: " + column(row, "Lat_DM"), text(window, R.id.tvLat));
        assertEquals("Lon: " + column(row, "Long_DM"), text(window, R.id.tvLon));
        // getDouble means the expected text is Java's double form, so a stored "25.10" is expected
        // as "Lat: 25.1".
        assertEquals("Lat: " + row.getDouble(row.getColumnIndexOrThrow("Lat_DD")), text(window, R.id.tvLatDec));
        assertEquals("Lon: " + row.getDouble(row.getColumnIndexOrThrow("Long_DD")), text(window, R.id.tvLonDec));
        assertEquals("Country: " + column(row, "County"), text(window, R.id.tvCounty));
        assertEquals("Coast: " + column(row, "Coast"), text(window, R.id.tvCoast));
    }

    private static String column(Cursor row, String name) {
        // A renamed column throws IllegalArgumentException here instead of comparing a wrong
        // value.
        return row.getString(row.getColumnIndexOrThrow(name));
    }

    static String text(View window, int id) {
        // An id missing from the window gives a NullPointerException, and a view that is not a
        // TextView a ClassCastException.
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
