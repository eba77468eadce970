/*
 * Queries a remote maps service for address lookup, route directions and driving distance, and
 * reduces each raw JSON reply to plain values for listeners. Replies arrive as untyped Gson maps,
 * which are turned back into a Gson JSON tree; route and distance replies are then re-parsed with
 * org.json to walk their nested arrays. Address lookups report through the address listener, while
 * both route requests share the trip-data listener and report through DataTrip. Listeners must
 * therefore be registered before the matching request is sent. Every network failure or empty body
 * becomes the default error message.
 */
package com.draratra.tao.api.controllers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.draratra.tao.R;
import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.domain.response.map.LocationItem;
import com.draratra.tao.domain.response.map.LocationResponse;
import com.draratra.tao.domain.response.user.LocationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapApiController {


    private static final String TAG = MapApiController.class.getName();
    private static final String RESULTS = "results";
    private static final String GEOMETRY = "geometry";
    private static final String LOCATION = "location";
    private static final String FORMATTED_ADDRESS = "formatted_address";
    private static final String ROUTES = "routes";
    private static final String DISTANCE = "distance";
    private static final String VALUE = "value";
    private static final String COMMA = ",";
    private static final String DURATION = "duration";
    private static final String DRIVING = "driving";
    private static final String ROWS = "rows";
    private static final String ELEMENTS = "elements";
    private static final String LEGS = "legs";

    /**
     * Shared by mapDirectionsService and mapDistanceService, so a caller running both receives
     * both results through DataTrip. The distance path always passes a zero duration.
     */
    private TripDataListener serviceCallback;
    private MapAddressListener mapAddressListener;


    public interface TripDataListener extends ServiceCallback {
        /**
         * Receives a distance and a duration as floats; the callers in this class pass whole
         * numbers widened from int values.
         */
        void DataTrip(float distance, float duration);
    }

    public interface MapAddressListener extends ServiceCallback {
        void onAddressObtained(List<LocationItem> locationList);
    }

    public void setTripDataListener(MapApiController.TripDataListener serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    public void setOnMapAddressListener(MapAddressListener mapAddressListener){
        this.mapAddressListener = mapAddressListener;
    }

    public void mapAddressFinder(String address){
        Call<Object> call = RESTClient.getMapServiceForAddress().mapAddressFinder("YOUR_MAPS_API_KEY","co","country:CO" ,address);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null){
                    // Gson parses an untyped JSON object into a LinkedTreeMap, so the body is cast
                    // and rebuilt as a JSON tree to reach the results array.
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) response.body();
                    JsonElement jelement = new Gson().toJsonTree(data);
                    JsonObject jsonObject = jelement.getAsJsonObject();
                    JsonArray jsonArray = jsonObject.getAsJsonArray(RESULTS);
                    // Logs the whole reply at error level on every lookup, not only on failure.
                    Log.e(TAG, "Response Address " + jsonObject.toString());
                    List<LocationItem> locationItemList = mapAddressLocation(jsonArray);
                    // An empty results array reaches the listener as an empty list rather than as
                    // an error.
                    mapAddressListener.onAddressObtained(locationItemList);
                } else{
                    mapAddressListener.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                mapAddressListener.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Builds one LocationItem per result, in reply order. The formatted address becomes the long
     * name, and geometry.location is deserialized into a LocationResponse, so each result must
     * carry both fields.
     */
    private List<LocationItem> mapAddressLocation(JsonArray response) {
        LocationResponse locationItem;
        List<LocationItem> locationItemList = new ArrayList<>();

        for (int i = 0, size = response.size(); i < size; i++) {
            JsonObject object = response.get(i).getAsJsonObject();
            LocationItem item = new LocationItem();
            item.setLongName(object.get(FORMATTED_ADDRESS).getAsString());
            JsonObject geometry = object.getAsJsonObject(GEOMETRY);
            JsonObject locationObj = geometry.getAsJsonObject(LOCATION);
            Gson gson = new Gson();
            locationItem = gson.fromJson(locationObj, LocationResponse.class);
            item.setGeometry(locationItem);
            locationItemList.add(item);
        }
        return locationItemList;
    }

    public void mapDirectionsService(LocationJson origin, LocationJson destination) {
        // Origin and destination are sent as "lat,lon" text; for example, latitude 4.6 and
        // longitude -74.1 give "4.6,-74.1".
        Call<Object> call = RESTClient.getMapService().mapDirectionsService(origin.getLat() + COMMA + origin.getLon(),
                destination.getLat() + COMMA + destination.getLon(), "YOUR_MAPS_API_KEY");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    manageResponse(response.body());
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    public void mapDistanceService(LocationJson origin, LocationJson destination) {
        // Requests the driving travel mode, with the same "lat,lon" point format as
        // mapDirectionsService.
        Call<Object> call = RESTClient.getMapService().mapDistanceService(origin.getLat() + COMMA + origin.getLon(),
                destination.getLat() + COMMA + destination.getLon(), DRIVING, "YOUR_MAPS_API_KEY");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    manageDistanceResponse(response.body());
                } else {
                    serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
            }
        });
    }

    /**
     * Reads only the first row of the distance reply, adds up the distance value of each element
     * in it, and reports a duration of zero.
     */
    private void manageDistanceResponse(Object o) {
        try {
            int distance = 0;
            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) o;
            JsonElement jelement = new Gson().toJsonTree(data);
            JsonObject jsonObject = jelement.getAsJsonObject();
            // An empty rows array makes get(0) throw JSONException, which lands in the catch and
            // reports the default error.
            JSONArray jsonArray = new JSONArray(jsonObject.get(ROWS).toString());
            JSONObject rows = new JSONObject(jsonArray.get(0).toString());
            JSONArray elements = new JSONArray(rows.get(ELEMENTS).toString());
            int count = elements.length();
            for (int i = 0; i < count; i++) {
                JSONObject elementsObj = new JSONObject(elements.get(i).toString());
                JSONObject objDistance = new JSONObject(elementsObj.get(DISTANCE).toString());
                // For example, elements whose distance values are 1200 and 800 sum to 2000, which
                // is reported as DataTrip(2000, 0).
                distance += objDistance.getInt(VALUE);
            }
            if(serviceCallback != null){
                serviceCallback.DataTrip(distance,0f);
            }

        } catch (JSONException je) {
            je.printStackTrace();
            serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }

    /**
     * Uses only the first route and its first leg, taking that leg's distance and duration values;
     * any other routes or legs are ignored.
     */
    private void manageResponse(Object o) {
        try {
            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) o;
            JsonElement jelement = new Gson().toJsonTree(data);
            JsonObject jsonObject = jelement.getAsJsonObject();
            JSONArray jsonArray = new JSONArray(jsonObject.get(ROUTES).toString());
            JSONObject valuesObj = new JSONObject(jsonArray.get(0).toString());

            JSONArray legs = new JSONArray(valuesObj.get(LEGS).toString());
            JSONObject legsObj = new JSONObject(legs.get(0).toString());

            JSONObject objDistance = new JSONObject(legsObj.get(DISTANCE).toString());
            JSONObject objDuration = new JSONObject(legsObj.get(DURATION).toString());
            int distance = objDistance.getInt(VALUE);
            int duration = objDuration.getInt(VALUE);

            if(serviceCallback != null){
                // The int values widen to float for DataTrip, so a leg with distance value 5400
                // and duration value 900 arrives as 5400.0 and 900.0.
                serviceCallback.DataTrip(distance,    duration );
            }

        } catch (JSONException je) {
            je.printStackTrace();
            serviceCallback.onError(new GenericError(R.string.defaultErrorMessage));
        }
    }
}
