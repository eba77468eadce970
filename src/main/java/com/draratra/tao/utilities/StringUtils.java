package com.draratra.tao.utilities;

import android.os.Build;
import android.text.Html;

import com.draratra.tao.domain.response.user.LocationJson;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

/**
 * Text helpers: the location text the backend stores, HTML addresses and search text.
 */
public class StringUtils {

    /**
     * The location text of a point, e.g. {"lat": 4.7106853,"long": -74.041417}; for no point (a
     * trip ordered without destination) the text of 0,0, which the map screens treat as no
     * coordinate.
     */
    public static String locationText(LatLng latLng) {
        // A null point gives {"lat": 0.0,"long": 0.0}.
        return latLng == null ? locationText(0, 0) : locationText(latLng.latitude, latLng.longitude);
    }

    /**
     * The location text of a latitude and longitude, e.g. {"lat": 4.7106853,"long": -74.041417}.
     */
    public static String locationText(double latitude, double longitude) {
        // The numbers go through Double.toString: 0 becomes 0.0, and magnitudes below 0.001 take
        // exponent form, e.g. 0.0001 becomes 1.0E-4.
        return "{\"lat\": " + latitude + ",\"long\": " + longitude + "}";
    }

    /**
     * Parses a location text; null for an empty text.
     */
    public static LocationJson textToLocation(String text) {
        // A new Gson on every call. Malformed text throws JsonSyntaxException.
        return new Gson().fromJson(text, LocationJson.class);
    }

    /**
     * The plain text of an HTML fragment such as an address with entities; "" for null.
     */
    public static String convertHtmlToString(String html) {
        if (html == null) {
            return "";
        }
        // The two-argument fromHtml exists only from Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * Search text as sent to the address finder: trimmed, with each run of whitespace (line
     * breaks, tabs, repeated spaces) made one space. URL encoding is left to Retrofit.
     */
    public static String escapeString(String text) {
        // E.g. "  Cl.  85\n #15 " becomes "Cl. 85 #15". A null text throws NullPointerException.
        return text.trim().replaceAll("\\s+", " ");
    }
}
