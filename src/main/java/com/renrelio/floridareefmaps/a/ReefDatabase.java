/*
 * Reads every row of the FishReefs table from the bundled database, turning each into a ReefInfo
 * and a map marker. Its static block sets the name and version that the constructor hands to
 * AssetDatabaseHelper, which copies the asset into place. loadMarkers reads the cursor on the
 * calling thread, a background thread in MapsActivity, and posts one runnable per row to the main
 * looper; there the marker is added at the row's decimal coordinates and the ReefInfo is stored in
 * the adapter under the marker's key.
 */
package com.renrelio.floridareefmaps.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;
import com.renrelio.floridareefmaps.MarkerInfoAdapter;
import com.renrelio.floridareefmaps.ReefInfo;

public class ReefDatabase extends AssetDatabaseHelper{
    static{
        databaseVersion = 3;
        databaseName = "FishReefDB.s3db";
    }

    public ReefDatabase(Context context)
    {
        super(context,databaseName,null,databaseVersion);
    }

    @Override
    public void loadMarkers(final c map, final MarkerInfoAdapter adapter)
    {
        try {
            // Built on the main looper, so posted runnables run on the UI thread whichever thread
            // calls loadMarkers.
            Handler mainThreadHandler = new Handler(context.getMainLooper());
            final SQLiteDatabase db = this.getReadableDatabase();

            // The column order fixes the cursor indexes used below, for example Long_DD at 9 and
            // Lat_DD at 10; reordering columns means changing those indexes.
            Cursor cursor = db.rawQuery("SELECT County," +
                    "LocationAccuracy," +
                    "Relief," +
                    "Depth," +
                    "Description," +
                    "Tons," +
                    "MaterialDesc," +
                    "Name," +
                    "Deployed," +
                    "Long_DD," +
                    "Lat_DD," +
                    "Long_DM," +
                    "Lat_DM," +
                    "Jurisdiction," +
                    "Coast," +
                    "MaterialCategory," +
                    "ObjectId," +
                    "DeployId " +
                    "FROM FishReefs", null);

            while(cursor.moveToNext()){
                // A new final object per row, so each posted runnable captures its own reef.
                final ReefInfo info = new ReefInfo();

                String county = cursor.getString(0);
                String locationAccuracy = cursor.getString(1);
                String relief = cursor.getString(2);
                String depth = cursor.getString(3);
                String description = cursor.getString(4);
                String tons = cursor.getString(5);
                String materials = cursor.getString(6);
                String name = cursor.getString(7);
                String deployed = cursor.getString(8);
                Double longDD = cursor.getDouble(9);
                Double latDD = cursor.getDouble(10);
                String longDM = cursor.getString(11);
                String latDM = cursor.getString(12);
                String jurisdiction = cursor.getString(13);
                String coast = cursor.getString(14);
                String category = cursor.getString(15);
                int objectId = cursor.getInt(16);
                String deployId = cursor.getString(17);

                info.setDeployId(deployId);
                info.setObjectId(objectId);
                info.setMaterialCategory(category);
                info.setCoast(coast);
                info.setJurisdiction(jurisdiction);
                info.setLocationAccuracy(locationAccuracy);
                info.setLatDm(latDM);
                info.setLongDm(longDM);
                info.setLat(latDD);
                info.setLon(longDD);
                info.setCounty(county);
                info.setRelief(relief);
                info.setDepth(depth);
                info.setDescription(description);
                info.setTons(tons);
                info.setMaterials(materials);
                info.setName(name);
                info.setDeployed(deployed);

                // Markers must be added on the main thread
                mainThreadHandler.post(new Runnable() {
                    public void run() {
                        com.google.android.gms.maps.model.c marker = map.a(new d().a(new LatLng(info.getLat(), info.getLon())));
                        // The marker's a() string becomes the key that MarkerInfoAdapter.b looks
                        // up later.
                        adapter.putMarkerInfo(marker.a(), info);
                    }
                });
            }

            // Closed once every row has been posted; the runnables use only info, map and adapter,
            // not the cursor.
            cursor.close();
            db.close();
        }
        catch(Exception e1)
        {
            // Any failure ends the loop and is printed; markers already posted still appear.
            e1.printStackTrace();
        }
    }
}
