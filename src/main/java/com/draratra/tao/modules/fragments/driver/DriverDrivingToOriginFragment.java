/*
 * Driver's screen while heading to the passenger's pickup point. It shows a map with the driver's
 * position and the trip origin, the passenger's name, phone and document, and the trip addresses.
 * The trip and passenger are read from stored preferences when the view is built; if no passenger
 * is stored, it is fetched from the server and the panel is filled once the fetch succeeds. When
 * the map is ready and either location permission is granted, onMapReady places the user marker
 * and starts a timer that sends the latest driver fix every five seconds. LocationUtil delivers
 * fixes to onLocationObtained, which moves the driver marker. Both the arrive and end-service
 * buttons post the "Conductor en Origen" status and forward it to the DriverTripStatus listener on
 * success.
 */
package com.draratra.tao.modules.fragments.driver;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.DriverApiController;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentDriverDrivingToOriginBinding;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.DriverTripStatus;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.MapUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverDrivingToOriginFragment extends FragmentView implements View.OnClickListener, OnMapReadyCallback,
                                                                           LocationUtil.Listener {

    private FragmentDriverDrivingToOriginBinding binding;
    private DriverTripStatus listener;
    private GoogleMap googleMap;

    /**
     * Holds the most recent progress dialog, which onPause dismisses.
     */
    private ProgressDialog dialog;
    private Marker driverMarker; // driver position.
    private Marker userMarker; // User Origin position.
    /**
     * The latest fix from LocationUtil. It is null until the first fix arrives, and while it is
     * null the timer sends nothing.
     */
    private Location location; // driver position.
    /**
     * Markers on the current map, used to compute bounds that fit them all. Each marker is added
     * only while its field is null, so there is at most one driver marker and one user marker per
     * map.
     */
    private List<Marker> markers = new ArrayList<>();
    private UserData passengerData;
    private TripData tripData;
    /**
     * True only between a permitted onMapReady and onDestroyView. It gates creation of the driver
     * marker and every camera refit.
     */
    private boolean isMapReady = false;

    private Handler handler;
    /**
     * Milliseconds between position uploads.
     */
    private final static int DELAY_TIME = 5 * 1000; // 5 seconds

    public void setDriverTripStatus(DriverTripStatus listener) {
        this.listener = listener;
    }

    public static DriverDrivingToOriginFragment newInstance() {
        DriverDrivingToOriginFragment fragment = new DriverDrivingToOriginFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return DriverDrivingToOriginFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDriverDrivingToOriginBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        // initTimer later replaces this handler, and the runnable always reposts on whichever
        // handler the field holds at that moment.
        handler = new Handler();

        // Trip data is loaded before the map is requested, because onMapReady reads tripData to
        // place the user marker.
        getPassengerInfo();
        initListeners();
        initializeDivingToUserOriginMapView(savedInstanceState, binding.getRoot());

        return binding.getRoot();
    }

    private void initListeners() {
        binding.buttonShowLocation.setOnClickListener(this);
        binding.buttonArrive.setOnClickListener(this);
        binding.buttonEndService.setOnClickListener(this);
        binding.imageViewProfile.setOnClickListener(this);
        binding.imageViewCall.setOnClickListener(this);
        binding.textViewPhoneNumber.setOnClickListener(this);
    }

    /**
     * initializeDivingToUserOriginMapView
     */
    public void initializeDivingToUserOriginMapView(Bundle savedInstanceState, View mapView) {
        // MapView needs its lifecycle forwarded by hand: onCreate and onResume here, and the
        // matching calls in onResume, onPause, onDestroy and onLowMemory below.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.onResume();

        try {
            // A failed initialization is only printed, and getMapAsync still runs.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.mapView.getMapAsync(this);
    }

    /**
     * Starts the periodic driver location updates.
     */
    private void initTimer() {
        handler = new Handler();
        // The first upload runs right away on the calling thread, and the runnable schedules every
        // later one.
        startRepeatingTask();
    }

    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                updateDriverLocation();
            } finally {
                // Reactivate every DELAY_TIME milliseconds
                handler.postDelayed(mStatusChecker, DELAY_TIME);
            }
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        if (handler != null) {
            // Removes any pending run of mStatusChecker from the current handler. It does nothing
            // if no handler exists.
            handler.removeCallbacks(mStatusChecker);
        }
    }

    /**
     * OnClick events
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_call:
            case R.id.textView_phone_number:
                callDriver();
                break;
            case R.id.button_show_location:
                focusToInMapUserPosition();
                break;
            // Arriving and ending the service trigger the same status change.
            case R.id.button_arrive:
                changeServiceStatus();
                break;
            case R.id.button_end_service:
                changeServiceStatus();
                break;
        }
    }

    /**
     * Make an intent to call to the user passenger.
     */
    private void callDriver() {
        // Nothing happens without a passenger or with an empty phone. Otherwise the number is
        // handed as a tel: URI to whatever app handles it.
        if (passengerData != null && !TextUtils.isEmpty(passengerData.getCelular())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + passengerData.getCelular()));
            startActivity(intent);
        }
    }

    /**
     * Centers the map on all the markers.
     */
    public void focusToInMapUserPosition() {
        // With a single marker the bounds shrink to one point, and the camera centers on it.
        if (markers != null && !markers.isEmpty()) {
            LatLngBounds bounds = MapUtil.getMarkersBounds(markers);
            changeCameraPositionUsingBounds(bounds);
        }
    }

    /**
     * Change tripStatus
     */
    public void changeServiceStatus() {
        if (!isDetached()) {
            // The dialog appears only while the fragment is attached, and hideDialog closes it in
            // both outcomes.
            dialog = ProgressDialog.show(getActivity(), "", getString(R.string.copy_loading_text), true);
            DriverApiController controller = new DriverApiController();
            controller.setTripListener(new TripEventsHandler() {
                @Override
                public void onSuccess() {
                    // On success the listener receives the same status string that was sent to the
                    // server.
                    listener.validateServiceStatus("Conductor en Origen");
                    hideDialog();
                }

                @Override
                public void onError(GenericError error) {
                    // The parent handler processes the error first, and then the dialog closes.
                    super.onError(error);
                    hideDialog();
                }
            });
            controller.changeTripStatus("Conductor en Origen");
        }
    }

    /**
     * hideDialog
     */
    private void hideDialog() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Every x time call the endpoint to update
     * the driver location.
     */
    public void updateDriverLocation() {
        // No upload happens until a fix arrives. Both callbacks are empty, so the upload result is
        // ignored.
        if (location != null) {
            DriverApiController controller = new DriverApiController();
            controller.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(GenericError error) {
                }
            });
            // The latitude and longitude are formatted into the text form that setDriverPosition
            // takes.
            String coordinates = StringUtils.locationText(location.getLatitude(), location.getLongitude());
            controller.setDriverPosition(coordinates);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for fixes each time it resumes. onDetach removes the
        // registration.
        LocationUtil.getInstance(getActivity().getApplicationContext())
                .getLocation(this)
                .setActivity(getActivity());
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed before the pause so it does not stay over a fragment that is no
        // longer in front.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes, since the runnable reads fields tied to it. The
        // markers belong to this view's map, so the next map gets its own.
        stopRepeatingTask();
        isMapReady = false;
        driverMarker = null;
        userMarker = null;
        markers.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // This undoes the registration made in onResume on the shared LocationUtil instance.
        LocationUtil.getInstance(getActivity().getApplicationContext())
                .removeLocationUpdates(this);
        super.onDetach();
    }

    /**
     * GoogleMaps Events
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // If neither permission is granted, the method returns here. No timer starts and
        // isMapReady stays false, so neither marker is drawn and no position is uploaded.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The timer starts before isMapReady is set. Its first run uploads only if a fix already
        // exists.
        initTimer();
        isMapReady = true;
        LatLng defaultLocation = new LatLng(4.7106853, -74.041417); // Bogota
        // This is the starting view at zoom 14. It is replaced by a bounds fit once both markers
        // exist.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 14.0f));

        // The trip stores the origin as text, which is parsed into a LocationJson holding the
        // latitude and longitude.
        updateUserMarker(StringUtils.textToLocation(tripData.getCoor_origen_usuario()));
    }

    /**
     * Update driver location and in case the map
     * has more that one marker center the map to
     * see all the markers within the map.
     */
    private void updateDriverMarker(LatLng latLng) {
        // Fixes that arrive before the map is ready do not move any marker. They are still stored
        // in location and uploaded by the timer.
        if (googleMap != null && isMapReady) {
            if (driverMarker == null) {
                driverMarker = googleMap.addMarker(new MarkerOptions()
                                                .position(latLng)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_destination)));
                // The marker is added once, and later fixes only move it.
                markers.add(driverMarker);
            }

            driverMarker.setPosition(latLng);
            // Once both the user and driver markers exist, the size is 2 and every new fix refits
            // the camera to show both.
            if (markers.size() > 1) {
                LatLngBounds bounds = MapUtil.getMarkersBounds(markers);
                changeCameraPositionUsingBounds(bounds);
            }
        }
    }

    /**
     * Initialize user marker in the map,
     * with the location origin from the
     * trip.
     */
    private void updateUserMarker(LocationJson locationJson) {
        // This runs only from onMapReady after the permission check, so googleMap is already set.
        LatLng latLng = new LatLng(locationJson.getLat(), locationJson.getLon());
        if (userMarker == null) {
            userMarker = googleMap.addMarker(new MarkerOptions()
                                          .position(latLng)
                                          .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_origin)));
            markers.add(userMarker);
        }

        userMarker.setPosition(latLng);
        // The first call, right after the user marker is created, refits only if a driver marker
        // was already added.
        if (markers.size() > 1) {
            if (isMapReady) {
                LatLngBounds bounds = MapUtil.getMarkersBounds(markers);
                changeCameraPositionUsingBounds(bounds);
            }
        }
    }

    /**
     * changeCameraPositionUsingBounds
     */
    private void changeCameraPositionUsingBounds(final LatLngBounds latLngBounds) {
        // The camera move waits for the map-loaded callback. Each call replaces the previous
        // callback, so only the latest bounds are applied.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The padding comes from an integer resource and is applied in pixels around the
                // bounds.
                int zoomPadding = getResources().getInteger(R.integer.map_zoom_padding);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, zoomPadding));
            }
        });
    }

    /**
     * LocationListener
     */
    @Override
    public void onLocationObtained(Location location) {
        this.location = location;
        // Each fix is stored for the next upload and converted to a LatLng for the driver marker.
        LatLng driverLocation = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        updateDriverMarker(driverLocation);
    }


    /**
     * getPassengerInfo from the trip.
     */
    public void getPassengerInfo() {
        // A stored trip is required. Its parsed data feeds the map origin, the addresses and the
        // passenger lookup.
        String dataTripResponse = PreferenceUtils.get().getTripData().get();
        tripData = TripData.getTripDataByJson(dataTripResponse);
        String passengerData = PreferenceUtils.get().getPassengerData().get();
        // When the passenger is already stored, no network call is made. After a fetch,
        // populateUserData reads the passenger from preferences rather than from the response.
        if (!TextUtils.isEmpty(passengerData)) {
            populateUserData();
        } else {
            UserApiController controller = new UserApiController();
            controller.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    populateUserData();
                }

                @Override
                public void onError(GenericError error) {
                }
            });
            // The trip's user field identifies the passenger to fetch.
            controller.retrieveUserByID(tripData.getUsuario());
        }
    }

    private void populateUserData() {
        // This can run from a network callback, so the views are updated on the UI thread, and
        // only while an activity is attached.
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This assignment is what gives callDriver its passenger and phone.
                    passengerData = UserData.getUserByJson(PreferenceUtils.get().getPassengerData().get());
                    binding.textViewPassengerName.setText(passengerData.getNombre());
                    binding.textViewPhoneNumber.setText(passengerData.getCelular());
                    binding.textViewUserDocumentId.setText(passengerData.getUsuario_documento());
                    // The origin and destination addresses are converted from HTML to plain text
                    // before display.
                    String formatterOrigin = StringUtils.convertHtmlToString(tripData.getDireccion_origen());
                    binding.textViewOriginAddress.setText(formatterOrigin);
                    String formatterDest = StringUtils.convertHtmlToString(tripData.getDireccion_destino());
                    binding.textViewDestinationAddress.setText(formatterDest);
                }
            });
        }
    }
}
