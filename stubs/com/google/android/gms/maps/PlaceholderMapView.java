/*
 * Stand-in for the Google Maps Android SDK: no map renderer or Play services here; keeps camera and markers in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * The view of a {@link GoogleMap}: a plain light grey-green area with each marker drawn as its icon
 * (or, without one, as a small filled circle), placed by a Web Mercator projection around the
 * camera target. Dragging pans the camera, or moves a draggable marker when the drag starts on one.
 */
final class PlaceholderMapView extends View {

    private static final int BACKGROUND = 0xFFD8E4D0;
    private static final int MARKER_COLOUR = 0xFFC62828;
    private static final float TILE_SIZE_DP = 256;
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final GoogleMap map;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float markerRadius;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moving;
    private Marker dragged;

    PlaceholderMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = getResources().getDisplayMetrics().density;
        markerRadius = 8 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fill.setColor(MARKER_COLOUR);
        outline.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2 * density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.onLaidOut();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat colour and the markers are drawn, with no map tiles, roads or labels, unlike
        // the Google Maps view.
        canvas.drawColor(BACKGROUND);
        for (Marker marker : map.getMarkers()) {
            PointF point = toScreen(marker.getPosition());
            int iconId = marker.getIconResourceId();
            if (iconId != 0) {
                Drawable icon = getContext().getDrawable(iconId);
                int left = Math.round(point.x - icon.getIntrinsicWidth() / 2f);
                int top = Math.round(point.y - icon.getIntrinsicHeight() / 2f);
                icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
                icon.draw(canvas);
            } else {
                canvas.drawCircle(point.x, point.y, markerRadius, fill);
                canvas.drawCircle(point.x, point.y, markerRadius, outline);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        GoogleMap.OnMarkerDragListener listener = map.getMarkerDragListener();
        // Only one-finger presses and drags are handled, so this view never changes the zoom:
        // there is no pinch, double-tap or fling as in Google Maps.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moving = false;
                dragged = draggableMarkerAt(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A marker drag starts once a press on a draggable marker moves past the touch
                // slop, unlike Google Maps, where a marker is dragged only after a long press on
                // it.
                if (!moving) {
                    if (Math.hypot(x - downX, y - downY) < touchSlop) {
                        return true;
                    }
                    moving = true;
                    if (dragged != null && listener != null) {
                        listener.onMarkerDragStart(dragged);
                    }
                }
                if (dragged != null) {
                    dragged.setPosition(fromScreen(x, y));
                    if (listener != null) {
                        listener.onMarkerDrag(dragged);
                    }
                } else {
                    map.setCameraTarget(fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY)));
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    if (dragged == null) {
                        map.cameraMoved();
                    } else if (listener != null) {
                        listener.onMarkerDragEnd(dragged);
                    }
                }
                moving = false;
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The zoom at which the bounds fill the view less the padding on each side.
     */
    float zoomToFit(LatLngBounds bounds, int padding) {
        double spanX = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double tile = TILE_SIZE_DP * density;
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, getWidth() - 2 * padding) / (tile * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, getHeight() - 2 * padding) / (tile * spanY)));
        }
        return (float) Math.max(MIN_ZOOM, zoom);
    }

    private Marker draggableMarkerAt(float x, float y) {
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF point = toScreen(marker.getPosition());
            if (marker.isDraggable() && Math.hypot(point.x - x, point.y - y) <= 2 * markerRadius) {
                return marker;
            }
        }
        return null;
    }

    private double worldSize() {
        return TILE_SIZE_DP * density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private PointF toScreen(LatLng position) {
        LatLng target = map.getCameraPosition().target;
        double size = worldSize();
        double x = (mercatorX(position.longitude) - mercatorX(target.longitude)) * size + getWidth() / 2.0;
        double y = (mercatorY(position.latitude) - mercatorY(target.latitude)) * size + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private LatLng fromScreen(float x, float y) {
        LatLng target = map.getCameraPosition().target;
        double size = worldSize();
        double mx = mercatorX(target.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(target.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
