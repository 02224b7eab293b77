/*
 * Builds a view describing one map marker from the ReefInfo stored under that marker's key.
 * ReefDatabase calls putMarkerInfo on the main thread as each marker is added, keyed by the
 * marker's a() string, and b later looks up the same key and fills a freshly inflated marker
 * layout with labelled reef fields. a returns null for every marker.
 */
package com.renrelio.floridareefmaps;

import android.support.v4.a.i;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.c;
import com.renrelio.floridareefmaps2.R;

import java.util.HashMap;

public class MarkerInfoAdapter implements c.a {
    /**
     * Values are ReefInfo objects stored as Object, so b must cast them.
     */
    private HashMap<String,Object> markerData;
    /**
     * Used only for its layout inflater in b.
     */
    private i activity;


    public MarkerInfoAdapter(i activity)
    {
        this.activity = activity;
        markerData = new HashMap<String,Object>();
    }

    public View a(com.google.android.gms.maps.model.c marker) {
        return null;
    }

    /**
     * A second put with the same id replaces the earlier reef.
     */
    public void putMarkerInfo(String id,Object obj)
    {
        markerData.put(id, obj);

    }

    public View b(com.google.android.gms.maps.model.c marker) {
        // With no entry for the key, reef is null and the first getter call throws a
        // NullPointerException.
        ReefInfo reef = (ReefInfo) markerData.get(marker.a());

        // Inflated with no parent on each call, so no view is shared between markers.
        View view = activity.getLayoutInflater().inflate(R.layout.marker, null);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        TextView tvDepth = view.findViewById(R.id.tvDepth);
        TextView tvMaterials = view.findViewById(R.id.tvMaterials);
        TextView tvMaterialCat = view.findViewById(R.id.tvMaterialCat);
        TextView tvRelief = view.findViewById(R.id.tvRelief);
        TextView tvTons = view.findViewById(R.id.tvTons);
        TextView tvDeployed = view.findViewById(R.id.tvDeployed);
        TextView tvLat = view.findViewById(R.id.tvLat);
        TextView tvLon = view.findViewById(R.id.tvLon);
        TextView tvLatDec = view.findViewById(R.id.tvLatDec);
        TextView tvLonDec = view.findViewById(R.id.tvLonDec);
        TextView tvCounty = view.findViewById(R.id.tvCounty);
        TextView tvCoast = view.findViewById(R.id.tvCoast);

        tvDesc.setText("Description: " + reef.getDescription());
        tvName.setText(reef.getName());
        tvDepth.setText("Depth: " + reef.getDepth());
        tvMaterials.setText("Materials: " + reef.getMaterials());
        tvRelief.setText("Relief: " + reef.getRelief());
        tvTons.setText("Tons: " + reef.getTons());
        tvDeployed.setText("Deployed: " + reef.getDeployed());
        // Degree-minute strings and decimal values are both shown; a null field prints as the text
        // null.
        tvLat.setText("Lat: " + reef.getLatDm());
        tvLon.setText("Lon: " + reef.getLongDm());
        tvLatDec.setText("Lat: " + reef.getLat());
        tvLonDec.setText("Lon: " + reef.getLon());
        tvCounty.setText("Country: " + reef.getCounty());
        tvCoast.setText("Coast: " + reef.getCoast());
        tvMaterialCat.setText("Category: " + reef.getCategory());


        // Returning the view containing InfoWindow contents
        return view;
    }

}
