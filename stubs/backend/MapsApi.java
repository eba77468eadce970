// Stand-in for the app's own REST server and for Google's maps web services (not available here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Map;

/**
 * The maps web-service paths (geocode, directions, distance matrix) in Google's JSON shapes,
 * computed from the seed places and the great-circle distance.
 */
class MapsApi {

    /** Roads are longer than the straight line between two points. */
    static final double ROAD_FACTOR = 1.3;
    /** Average city speed used for the duration, in km/h. */
    static final double SPEED_KMH = 25.0;
    private static final double EARTH_RADIUS_KM = 6371.0;

    private final Seed seed;

    MapsApi(Seed seed) {
        this.seed = seed;
    }

    /** Answers the path after /maps/api/, or null when the path is unknown. */
    String handle(String path, Map<String, String> query) {
        // Unlike Google's web services, no API key is checked and only these three JSON paths
        // answer; any other path gives null, and so a 404.
        switch (path) {
            case "geocode/json":
                return geocode(query.get("address")).toString();
            case "directions/json":
                return directions(query.get("origin"), query.get("destination")).toString();
            case "distancematrix/json":
                return distanceMatrix(query.get("origins"), query.get("destinations")).toString();
            default:
                return null;
        }
    }

    /** Places whose address contains every word of the query, ignoring case and accents. */
    private JsonObject geocode(String address) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        if (address == null || address.trim().isEmpty()) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        String[] words = normalize(address).split("[^a-z0-9]+");
        // Google geocodes any address, but this stub only returns seed places whose address
        // contains every word of the query.
        for (Seed.Place place : seed.places) {
            String text = normalize(place.formatted_address);
            boolean matches = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", place.lat);
                location.addProperty("lng", place.lng);
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", place.formatted_address);
                result.add("geometry", geometry);
                results.add(result);
            }
        }
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }

    private JsonObject directions(String origin, String destination) {
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        // Only "lat,lng" text parses, so an address or place ID, which Google accepts, gives
        // INVALID_REQUEST here.
        double[] from = parseLatLng(origin);
        double[] to = parseLatLng(destination);
        if (from == null || to == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        // The one leg has only distance and duration, estimated as the great-circle distance times
        // 1.3 at 25 km/h, with none of Google's steps or polyline.
        JsonObject leg = figures(from, to);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    private JsonObject distanceMatrix(String origins, String destinations) {
        JsonObject answer = new JsonObject();
        JsonArray rows = new JsonArray();
        answer.add("rows", rows);
        // Google takes several "|"-separated origins and destinations, but here anything other
        // than one lat,lng pair each gives INVALID_REQUEST, so an OK matrix is 1×1.
        double[] from = parseLatLng(origins);
        double[] to = parseLatLng(destinations);
        if (from == null || to == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        JsonObject element = figures(from, to);
        element.addProperty("status", "OK");
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        rows.add(row);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** {"distance":{"value":metres,"text"},"duration":{"value":seconds,"text"}} by road. */
    private static JsonObject figures(double[] from, double[] to) {
        double metres = distanceKm(from, to) * 1000.0 * ROAD_FACTOR;
        long seconds = Math.round(metres / (SPEED_KMH * 1000.0 / 3600.0));
        JsonObject distance = new JsonObject();
        distance.addProperty("value", Math.round(metres));
        distance.addProperty("text", String.format(Locale.US, "%.1f km", metres / 1000.0));
        JsonObject duration = new JsonObject();
        duration.addProperty("value", seconds);
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " min");
        JsonObject figures = new JsonObject();
        figures.add("distance", distance);
        figures.add("duration", duration);
        return figures;
    }

    /** "4.6,-74.08" -> {4.6, -74.08}; null when it is not two numbers. */
    static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle (haversine) distance in km between two {lat, lng} points. */
    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0]))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Lower case without accents, so "Bolívar" matches "bolivar". */
    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
    }
}
