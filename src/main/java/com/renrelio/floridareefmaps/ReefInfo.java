/*
 * Holds one reef row as filled by ReefDatabase: text fields, an int object id, degree-minute
 * coordinate strings and decimal latitude and longitude. Setters store values as given and
 * MarkerInfoAdapter reads them back through getters; jurisdiction, objectId, deployId and
 * locationAccuracy have setters only, so outside this package they can be written but not read.
 */
package com.renrelio.floridareefmaps;

public class ReefInfo{
    /**
     * Package-private, so code in this package can read any field directly; text fields start as
     * empty strings.
     */
    String jurisdiction = "";
    String coast = "";
    String category = "";
    /**
     * Left at 0 unless setObjectId is called.
     */
    int objectId;
    String deployId = "";

    String county = "";
    String relief = "";
    String depth = "";
    String description = "";
    String tons = "";
    String materials = "";
    String locationAccuracy = "";
    String name = "";
    String deployed = "";
    /**
     * Unlike the text fields above, these and the Doubles below start null until set.
     */
    String latDm;
    String longDm;

    /**
     * Boxed Doubles; ReefDatabase unboxes them into a LatLng, so they must be set before its
     * marker is built or a NullPointerException follows.
     */
    Double lat;
    Double lon;

    public Double getLon() {
        return lon;
    }

    public void setObjectId(int objectId)
    {
        this.objectId = objectId;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setCoast(String coast) {
        this.coast = coast;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public String getCoast() {
        return coast;
    }

    /**
     * Stores into category, which getCategory returns.
     */
    public void setMaterialCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getLongDm() {
        return longDm;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public String getLatDm() {
        return latDm;
    }

    public void setLongDm(String longDm) {
        this.longDm = longDm;
    }

    public String getCounty() {
        return county;
    }

    public void setLatDm(String latDm) {
        this.latDm = latDm;
    }

    public String getRelief() {
        return relief;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDepth() {
        return depth;
    }

    public void setRelief(String relief) {
        this.relief = relief;
    }

    public String getDescription() {
        return description;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getTons() {
        return tons;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaterials() {
        return materials;
    }

    public void setTons(String tons) {
        this.tons = tons;
    }

    public String getName() {
        return name;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getDeployed() {
        return deployed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeployed(String deployed) {
        this.deployed = deployed;
    }
}
