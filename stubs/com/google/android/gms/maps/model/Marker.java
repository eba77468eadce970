/*
 * Stand-in for the Google Maps Android SDK: no map renderer or Play services here; keeps camera and markers in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps.model;

/**
 * A marker on the map. The map that made it is told when it moves, so it redraws.
 */
public final class Marker {

    private final Runnable onChanged;
    private final BitmapDescriptor icon;
    private LatLng position;
    private boolean draggable;

    /**
     * Made by GoogleMap.addMarker; icon may be null; onChanged redraws the map.
     */
    public Marker(LatLng position, BitmapDescriptor icon, Runnable onChanged) {
        this.position = position;
        this.icon = icon;
        this.onChanged = onChanged;
    }

    /**
     * The drawable resource of the icon, or 0 when the marker has none.
     */
    public int getIconResourceId() {
        return icon == null ? 0 : icon.resourceId;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChanged.run();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
