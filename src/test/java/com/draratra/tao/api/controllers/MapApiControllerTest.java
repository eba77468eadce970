/*
 * Checks how MapApiController reads maps web-service answers into its two listeners: distance and
 * duration from the directions and distance-matrix calls, and found places from the address
 * search. Every callback, success or error, appends to the shared heard list. next() waits for the
 * oldest entry and removes it, so assertions consume outcomes in call order. A fresh controller is
 * built for each call, but all of them share the list. The last test answers a route request
 * itself from a local HTTP server.
 */
package com.draratra.tao.api.controllers;

import android.net.Uri;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.domain.response.map.LocationItem;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.utilities.StringUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading the maps web-service answers: directions, distance matrix and address search. */
public class MapApiControllerTest extends AppTestCase {

    /**
     * Coordinates go through the same text round-trip the app uses to store locations, so the
     * controller receives a LocationJson built the way the app builds one.
     */
    private static final LocationJson ORIGIN = StringUtils.textToLocation(StringUtils.locationText(4.67, -74.05));
    private static final LocationJson PARK = StringUtils.textToLocation(StringUtils.locationText(4.6766453, -74.0483379));
    /**
     * Holds float[] distance/duration pairs, lists of found places, or error message resource ids,
     * in arrival order. The cast in each test depends on which call it made.
     */
    private final List<Object> heard = new ArrayList<>();

    private MapApiController controller() {
        MapApiController controller = new MapApiController();
        controller.setTripDataListener(new MapApiController.TripDataListener() {
            @Override
            public void DataTrip(float distance, float duration) {
                heard.add(new float[]{distance, duration});
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(GenericError error) {
                heard.add(error.getMessageResource());
            }
        });
        controller.setOnMapAddressListener(new MapApiController.MapAddressListener() {
            @Override
            public void onAddressObtained(List<LocationItem> locationList) {
                heard.add(locationList);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(GenericError error) {
                heard.add(error.getMessageResource());
            }
        });
        return controller;
    }

    private Object next() {
        waitUntil(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    @Test
    public void readsDistanceAndDurationOfTheRoute() {
        controller().mapDirectionsService(ORIGIN, PARK);
        float[] route = (float[]) next();
        assertTrue(route[0] > 0);
        assertTrue(route[1] > 60);
        controller().mapDistanceService(ORIGIN, PARK);
        float[] matrix = (float[]) next();
        // The matrix answer must give exactly the route's distance, while its duration reads as 0,
        // unlike the route's duration, which is above 60.
        assertEquals(route[0], matrix[0], 0);
        assertEquals(0, matrix[1], 0);
    }

    @Test
    public void readsTheFoundAddresses() {
        controller().mapAddressFinder("parque 93");
        @SuppressWarnings("unchecked") List<LocationItem> found = (List<LocationItem>) next();
        assertEquals(1, found.size());
        assertTrue(found.get(0).getLongName().startsWith("Parque de la 93"));
        assertEquals(4.6766453, found.get(0).getGeometry().getLat(), 0);
        assertEquals(-74.0483379, found.get(0).getGeometry().getLng(), 0);
        // A search with no matches reaches onAddressObtained with an empty list rather than
        // onError.
        controller().mapAddressFinder("calle que no existe");
        assertTrue(((List<?>) next()).isEmpty());
    }

    @Test
    public void routeWithoutRoutesIsTheDefaultError() throws Exception {
        // Once the backend is stopped, this server alone answers. It binds the loopback address at
        // the port of maps_base_url and returns ZERO_RESULTS with an empty routes array for every
        // path.
        stopBackend();
        byte[] body = "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}".getBytes(StandardCharsets.UTF_8);
        int port = Uri.parse(app().getString(R.string.maps_base_url)).getPort();
        HttpServer maps = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        maps.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        maps.start();
        try {
            controller().mapDirectionsService(ORIGIN, PARK);
            // A route answer with no routes is reported through onError as the default error
            // message resource, not as a zero distance.
            assertEquals(R.string.defaultErrorMessage, next());
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            maps.stop(0);
        }
    }
}
