/*
 * Runs the driver's screen while a trip is in progress. It shows passenger and trip details read
 * from preferences, and keeps a map with one marker that follows the driver's tracked position and
 * one for the trip destination. Ending the service is a chain of asynchronous calls: send the
 * driver's last known position, measure and store the trip distance, calculate the charge, close
 * the trip, then notify the DriverTripStatus listener. One loading view covers the whole chain,
 * and any failing step hides it with an error toast. Position updates arrive through LocationUtil
 * and a started LocationTrackService, which is stopped once ending begins.
 */
package com.draratra.tao.modules.fragments.driver;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.DriverApiController;
import com.draratra.tao.api.controllers.MapApiController;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.app.App;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentDriverDrivingToOriginBinding;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.DriverTripStatus;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.modules.services.LocationTrackService;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.MapUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverServiceAtCourseFragment extends FragmentView implements
        View.OnClickListener, OnMapReadyCallback, LocationUtil.Listener {

    public static final String TAG = DriverServiceAtCourseFragment.class.getName();
    private FragmentDriverDrivingToOriginBinding binding;
    private TripData tripData;
    /**
     * Each marker is created on its first update and only moved afterwards, so each one appears in
     * markers at most once.
     */
    private Marker driverMarker, userMarker;
    private GoogleMap googleMap;
    private LocationUtil locationUtil;
    /**
     * Most recent driver position, set either from the last known location when ending the service
     * or from each tracked update; calculateBilling sends whichever value is current.
     */
    private Location location;
    /**
     * Holds at most the driver and user markers; its size decides whether the camera fits both
     * markers or zooms on the driver alone.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Receives the final status once the trip is closed; it must be set before the end-service
     * chain completes, because it is called without a null check.
     */
    private DriverTripStatus listener;

    public DriverServiceAtCourseFragment() {

    }

    public void setDriverTripStatus(DriverTripStatus listener) {
        this.listener = listener;
    }

    /**
     * The arguments bundle is empty, so the fragment carries no state of its own and reads trip
     * data from preferences instead.
     */
    public static DriverServiceAtCourseFragment newInstance() {
        DriverServiceAtCourseFragment fragment = new DriverServiceAtCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LocationUtil is a shared instance, so this fragment registers itself as a listener here
        // and must unregister in onDetach to stop receiving updates after it leaves.
        locationUtil = LocationUtil.getInstance(getActivity().getApplicationContext());
        locationUtil.getLocation(this).setActivity(getActivity());
        // Starts background position tracking for the trip; endServiceStatus stops the same
        // service before it reports the final position.
        getActivity().startService(new Intent(getActivity(), LocationTrackService.class));
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDriverDrivingToOriginBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils
                .getBackgroundPerHour());

        // Must run before the map is requested, because onMapReady reads tripData, which
        // getPassengerInfo loads from preferences.
        getPassengerInfo();
        initListeners();
        // The map is initialised last, so onMapReady always finds the binding and tripData already
        // set.
        initializeDivingToUserOriginMapView(savedInstanceState, binding.getRoot());
        return binding.getRoot();
    }

    private void initListeners() {
        // Swaps the pre-trip controls for the end-service button; only that button gets this
        // fragment as its click listener here.
        AppUtils.hideGoneViewsWithAnimation(getActivity().getApplicationContext(),
                binding.layoutToOriginButtonContainer);
        AppUtils.showViewsWithAnimation(getActivity().getApplicationContext(),
                binding.buttonEndService);
        binding.buttonEndService.setOnClickListener(this);
    }

    /**
     * A MapView needs its host's lifecycle events forwarded to it. Because the view is created
     * while the fragment is already starting, onCreate and onResume are called back to back here.
     * Any initialisation error is only printed, and getMapAsync then delivers the map to
     * onMapReady.
     */
    public void initializeDivingToUserOriginMapView(Bundle savedInstanceState, View v) {
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.mapView.getMapAsync(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_end_service:
                endServiceStatus();
                break;
            case R.id.imageView_panic_button:
                showPanicAlert();
                break;
        }
    }

    private void showPanicAlert() {
        String question = getResources().getString(R.string.copy_panic_alert_question);
        String message = getResources().getString(R.string.copy_panic_alert_message);
        new AlertDialog.Builder(getActivity())
                .setTitle(question)
                .setMessage(message)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setPositiveButton(R.string.dialog_confirm_service_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendPanicAlert();
                    }
                })
                .setNegativeButton(R.string.dialog_confirm_service_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    private void sendPanicAlert() {

    }

    /**
     * First step of ending the trip. With no last known location, nothing is sent, the tracking
     * service keeps running and no loading view appears. On success the chain continues with
     * measureDistance; on failure the loading view is closed with a toast.
     */
    private void endServiceStatus() {
        DriverApiController controller = new DriverApiController();
        controller.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                measureDistance();

            }

            @Override
            public void onError(GenericError error) {
                super.onError(error);
                dismissLoadingError();
            }

        });
        // Stored in the field as well, so calculateBilling later sends this same position unless a
        // newer tracked update replaces it first.
        location = locationUtil.getLastKnownLocation();
        if (location != null) {
            getActivity().stopService(new Intent(getActivity(), LocationTrackService.class));
            showLoadingView();
            controller.setDriverPosition(StringUtils.locationText(location.getLatitude(),
                    location.getLongitude()));
        }
    }

    /**
     * Asks for the distance and duration of the finished trip and stores both in preferences.
     * Duration is rounded up, so 12.3 is stored as 13. The unrounded values are then passed on to
     * calculateBilling.
     */
    private void measureDistance() {
        DriverApiController controller = new DriverApiController();
        controller.measureTripDistance(new MapApiController.TripDataListener() {
            @Override
            public void DataTrip(float kilometersDistance, float duration) {
                PreferenceUtils.get().getDistance().set(String.valueOf(kilometersDistance));
                PreferenceUtils.get().getDuration().set((int) Math.ceil(duration));
                calculateBilling(kilometersDistance, duration);
            }

            @Override
            public void onError(GenericError error) {
                Log.e(TAG, "Was Error 1 " + AppUtils.getGenericError(App.getContext(), error));
                dismissLoadingError();
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void showLoadingView(){
        showLoading(getActivity());
    }

    /**
     * kilometersDistance is final because the anonymous callback captures it for
     * endServiceWithData. The duration sent is rounded up the same way as the stored one, so 12.3
     * becomes 13. A calculated charge moves the chain to its last step; an error ends it with a
     * toast.
     */
    private void calculateBilling(final float kilometersDistance, float duration) {
        PaymentApiController controller = new PaymentApiController();
        controller.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void ChargeCalculated(int serviceCost) {
                endServiceWithData(kilometersDistance, serviceCost);
            }

            @Override
            public void onError(GenericError error) {
                Log.e(TAG, "Was Error 2 " + AppUtils.getGenericError(App.getContext(), error));
                dismissLoadingError();

            }

            @Override
            public void onSuccess() {

            }

        });
        controller.calculateCharge(kilometersDistance, (int) Math.ceil(duration), location);
    }

    /**
     * Closes the trip with both values sent as text, for example 5.2f becomes "5.2" and 8500
     * becomes "8500". Only on success is the loading view hidden and the listener told the service
     * ended.
     */
    private void endServiceWithData(float kilometersDistance, int serviceCost) {
        TripApiController controller = new TripApiController();
        controller.setTripEvents(new TripEventsHandler() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                dismissLoading();
                listener.validateServiceStatus("Servicio Finalizado");
            }

            @Override
            public void onError(GenericError error) {
                super.onError(error);
                Log.e(TAG, "Was Error 3 " + AppUtils.getGenericError(App.getContext(), error));
                dismissLoadingError();
            }
        });
        controller.endService(String.valueOf(kilometersDistance), String.valueOf(serviceCost));
    }

    /**
     * Service callbacks may arrive off the main thread, so hiding the loading view is posted to
     * the UI thread; nothing is shown once the fragment has left its activity.
     */
    public void dismissLoading() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Works like dismissLoading but also shows the default error toast; every failure branch of
     * the end-service chain ends here.
     */
    public void dismissLoadingError() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(),
                            R.string.defaultErrorMessage, Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            });
        }
    }

    /**
     * The four overrides that follow forward lifecycle events to the MapView, which it needs in
     * order to manage its map rendering and resources.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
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
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        // Unregisters the listener added in onCreate, so a detached fragment no longer gets
        // position callbacks.
        locationUtil.removeLocationUpdates(this);
        super.onDetach();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Without either location permission the method returns after storing the map, so no
        // starting camera or destination marker is set; driver markers can still be added later
        // because googleMap is already assigned.
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A fixed starting view at zoom 14 that is shown until the markers move the camera.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new
                LatLng(4.7106853, -74.0414170), 14));

        // The destination coordinates are stored as text in tripData and converted to a
        // LocationJson here.
        updateUserMarker(StringUtils.textToLocation(tripData.getCoor_destino_usuario()));
    }

    /**
     * Position updates that arrive before the map is ready are dropped rather than queued. After
     * the first update, each later one only moves the existing marker and then recomputes the
     * camera from all markers.
     */
    private void updateDriverMarker(LatLng position) {
        if (googleMap != null) {
            if (driverMarker == null) {
                driverMarker = googleMap.addMarker(new MarkerOptions().position(position)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.marker_destination)));
                markers.add(driverMarker);
            }
            driverMarker.setPosition(position);
            changeCameraPositionUsingBounds(MapUtil.getMarkersBounds(markers));

        }
    }

    private void updateUserMarker(LocationJson locationJson) {
        // Either coordinate being exactly 0 skips the marker entirely, so (4.6, 0.0) adds nothing.
        // googleMap is used without a check because this is only reached from onMapReady.
        if (locationJson.getLat() != 0d && locationJson.getLon() != 0d) {
            LatLng position = new LatLng(locationJson.getLat(), locationJson.getLon());
            if (userMarker == null) {
                userMarker = googleMap.addMarker(new MarkerOptions().position(position)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.end_flag)));
                markers.add(userMarker);
            }
            userMarker.setPosition(position);
            changeCameraPositionUsingBounds(MapUtil.getMarkersBounds(markers));
        }
    }

    /**
     * With both markers present, the camera is fitted to their bounds using the padding resource.
     * With a single marker, it zooms on the driver if the driver marker exists, so a lone
     * destination marker leaves the camera at its starting view.
     */
    private void changeCameraPositionUsingBounds(final LatLngBounds bounds) {
        if (markers.size() > 1) {
            // The animation is deferred to the map's loaded callback, and each call installs a new
            // callback.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    int padding = getResources()
                            .getInteger(R.integer.map_zoom_padding);
                    googleMap.animateCamera(CameraUpdateFactory
                            .newLatLngBounds(bounds, padding));
                }
            });
        } else {
            if (driverMarker != null) {
                changeCameraPositionUsingBounds();
            }
        }
    }

    /**
     * Zooms to street level, 18, centred on the driver marker; callers only reach it once
     * driverMarker exists.
     */
    private void changeCameraPositionUsingBounds() {
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(driverMarker.getPosition())
                        .zoom(18).build();
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }
        });
    }


    /**
     * Keeps the latest fix so the end-service chain can use it, then moves the driver marker.
     */
    @Override
    public void onLocationObtained(Location location) {
        this.location = location;
        updateDriverMarker(new LatLng(location.getLatitude(), location.getLongitude()));

    }

    /**
     * tripData is always parsed from preferences. Passenger details are fetched by the trip's user
     * id only when their stored JSON is empty. populateUserData reads that same preference entry,
     * so it depends on the entry being filled by the time onSuccess runs. A failed fetch is
     * ignored and the passenger fields stay blank.
     */
    public void getPassengerInfo() {
        tripData = TripData.getTripDataByJson(PreferenceUtils.get().getTripData().get());
        if (TextUtils.isEmpty(PreferenceUtils.get().getPassengerData().get())) {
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
            controller.retrieveUserByID(tripData.getUsuario());
        } else {
            populateUserData();
        }
    }

    /**
     * Fills the passenger fields from the stored JSON, and the origin and destination fields from
     * tripData, converting those addresses from HTML to plain text first.
     */
    private void populateUserData() {
        UserData user = UserData.getUserByJson(PreferenceUtils.get().getPassengerData().get());
        binding.textViewPassengerName.setText(user.getNombre());
        binding.textViewPhoneNumber.setText(user.getCelular());
        binding.textViewUserDocumentId.setText(user.getUsuario_documento());
        binding.textViewOriginAddress.setText(StringUtils
                .convertHtmlToString(tripData.getDireccion_origen()));
        binding.textViewDestinationAddress.setText(StringUtils
                .convertHtmlToString(tripData.getDireccion_destino()));
    }
}
