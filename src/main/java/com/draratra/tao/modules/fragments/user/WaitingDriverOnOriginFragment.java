/*
 * Shows a map while the passenger waits at the origin, tracking both the passenger's pickup point
 * and the driver's moving position. A child SupportMapFragment supplies the map; once it is ready,
 * a 5-second polling loop for the driver position starts and the trip data is requested. This
 * fragment is the listener for those trip results and for the driver lookup. Trip data places the
 * passenger marker and loads the driver details, and each position update moves the driver marker.
 * After every update the camera is refitted to the bounds of both markers. Polling stops in
 * onDetach.
 */
package com.draratra.tao.modules.fragments.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.DriverApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.databinding.FragmentWaitingDriverOnOrigenBinding;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.domain.response.user.LocationJson;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.modules.activities.ServiceCanceledActivity;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.MapUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitingDriverOnOriginFragment extends Fragment
        implements View.OnClickListener, TripApiController.TripEvents {

    private SupportMapFragment mapFragment;
    private GoogleMap mapGoogle;

    private FragmentWaitingDriverOnOrigenBinding binding;
    private Marker driverMarker;
    private Marker userMarker;
    /**
     * Holds at most the driver and user markers, each added once when first created; it is the
     * input for the camera bounds.
     */
    private List<Marker> markers = new ArrayList<>();

    private UserData driverData;
    private TripData tripData;

    private Handler mHandler;
    /**
     * Polling period in milliseconds, so the driver position is requested every 5 seconds.
     */
    private int mInterval = 5000;

    /**
     * Set at the end of onMapReady and checked before any camera animation, so bounds are applied
     * only after the map object exists.
     */
    private boolean isMapReady = false;

    public static WaitingDriverOnOriginFragment newInstance() {
        WaitingDriverOnOriginFragment waitingDriverFragment = new WaitingDriverOnOriginFragment();
        Bundle arguments = new Bundle();
        waitingDriverFragment.setArguments(arguments);
        return waitingDriverFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = FragmentWaitingDriverOnOrigenBinding.inflate(inflater, container, false);

        View view = binding.getRoot();
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        // The no-argument Handler binds to the current thread's looper, so the runnables it posts
        // run on the main thread that calls onCreateView.
        mHandler = new Handler();
        initMap();
        setListeners();
        return view;
    }

    /**
     * The result comes back through OnGetTripData because this fragment registers itself as the
     * trip events listener.
     */
    private void getTripInfo() {
        TripApiController controller = new TripApiController();
        controller.setTripEvents(this);
        controller.getTripInfo();
    }

    private void initMap() {
        mapFragment = new SupportMapFragment();
        // The callback registered here runs once the child map is available, and only then do
        // polling and the trip request begin, since both need mapGoogle to place markers.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                WaitingDriverOnOriginFragment.this.mapGoogle = googleMap;
                initTimer();
                getTripInfo();
                // Colombian place
                LatLng place = new LatLng(4.7106853,-74.041417);
                // The starting view is a fixed point at zoom 14; it is replaced by the bounds
                // animation once markers exist.
                mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(place , 14));
                isMapReady = true;
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.layout_map_container, mapFragment).commit();
    }

    /**
     * Registers a map-loaded callback that animates the camera to the given bounds, using padding
     * from an integer resource so the markers are not drawn against the edges.
     */
    private void changeCameraPositionUsingBounds(LatLngBounds bounds){
        mapGoogle.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if(isMapReady) {
                    int padding = getResources().getInteger(R.integer.map_zoom_padding);
                    mapGoogle.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setListeners() {
        binding.buttonCancelService.setOnClickListener(this);
        binding.imageViewProfile.setOnClickListener(this);
        binding.textViewPhoneNumber.setOnClickListener(this);
        binding.imageViewCall.setOnClickListener(this);
    }

    private void initTimer() {
        mHandler = new Handler();
        startRepeatingTask();
    }

    /**
     * The reschedule sits in finally, so the next run is posted even if checkDriverPosition
     * throws. For example, the first run fires at once and later runs follow every 5000 ms until
     * stopRepeatingTask removes them.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                checkDriverPosition();
            } finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes pending posts of the checker from the handler, which ends the loop because each run
     * schedules the next one.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Each tick builds a new controller, and the position arrives in UpdateDriverPosition.
     */
    private void checkDriverPosition() {
        TripApiController controller = new TripApiController();
        controller.setTripEvents(this);
        controller.getDriverPosition();

    }

    /**
     * The marker is created on the first update and added to the list once; later updates only
     * move it. Nothing is done once the fragment has no activity.
     */
    private void updateDriverMarker(final LocationJson locationJson) {
        // Called in a background thread
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LatLng target = new LatLng(locationJson.getLat(), locationJson.getLon());
                    if(driverMarker == null) {
                        driverMarker = mapGoogle.addMarker(
                                new MarkerOptions()
                                        .position(target)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_destination))
                        );
                        markers.add(driverMarker);
                    }
                    driverMarker.setPosition(target);
                    changeCameraPositionUsingBounds(MapUtil.getMarkersBounds(markers));
                }
            });
        }
    }

    /**
     * Mirrors updateDriverMarker for the pickup point, using the origin icon, so the bounds cover
     * both the passenger and the driver.
     */
    private void updateUserMarker(final LocationJson locationJson) {
        // Called in a background thread
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LatLng source = new LatLng(locationJson.getLat(), locationJson.getLon());
                    if(userMarker == null) {
                        userMarker = mapGoogle.addMarker(
                                new MarkerOptions()
                                        .position(source)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_origin))
                        );
                        markers.add(userMarker);
                    }
                    userMarker.setPosition(source);
                    changeCameraPositionUsingBounds(MapUtil.getMarkersBounds(markers));
                }
            });
        }
    }

    /**
     * Same flow as on the plain waiting screen: on success the cancellation screen opens and this
     * activity finishes, and on error nothing changes.
     */
    private void cancelService() {
        UserApiController controller = new UserApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(getActivity().getApplicationContext(), ServiceCanceledActivity.class));
                getActivity().finish();
            }

            @Override
            public void onError(GenericError error) {

            }
        });
        controller.cancelTrip();
    }

    /**
     * This needs tripData, which OnGetTripData assigns just before calling. If no driver JSON is
     * stored, the trip's driver id is saved and the driver is fetched; this fragment is the
     * callback, so onSuccess fills the screen. Otherwise the stored data is shown directly.
     */
    private void getDriverInfo() {
        if(!PreferenceUtils.get().getDriver().isSet()) {
            DriverApiController controller = new DriverApiController();
            controller.setServiceCallback(this);
            PreferenceUtils.get().getDriverId().set(tripData.getConductor());
            controller.getDriverById(tripData.getConductor());
        } else {
            populateDriverData();
        }
    }

    /**
     * Runs on the UI thread and also sets driverData, which callDriver needs; until this succeeds,
     * tapping call does nothing.
     */
    private void populateDriverData() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    driverData =
                            gson.fromJson( PreferenceUtils.get().getDriver().get(), UserData.class);
                    if(driverData != null) {
                        binding.textViewDriverName.setText(driverData.getNombre());
                        binding.textViewPhoneNumber.setText(driverData.getCelular());
                        binding.textViewLicense.setText(driverData.getLicencia());
                        binding.textViewVehicleType.setText(driverData.getNombre_tipo_vehiculo());
                        binding.textViewVehicleId.setText(driverData.getPlaca());

                        Picasso.with(getActivity().getApplicationContext())
                                .load(driverData.getPicture())
                                .into(binding.imageViewProfile);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel_service:
                cancelService();
                break;
            // Both the phone icon and the phone number text call the driver.
            case R.id.imageView_call:
            case R.id.textView_phone_number:
                callDriver();
                break;
        }
    }

    /**
     * Hands a tel: URI to ACTION_VIEW, which lets the system open an app that handles it, such as
     * the dialer, with the number filled in. It skips when driver data is not loaded or the phone
     * number is empty.
     */
    private void callDriver() {
        // call phone event.
        if (driverData != null
                && !TextUtils.isEmpty(driverData.getCelular())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + driverData.getCelular()));
            startActivity(intent);
        }
    }

    @Override
    public void UpdateDriverPosition(LocationJson locationJson) {
        updateDriverMarker(locationJson);
    }

    @Override
    public void UpdateTripStatus(String tripStatus) {
        // not implemented yet
    }

    @Override
    public void OnGetTripData(TripData tripData) {
        this.tripData = tripData;
        // The origin is stored as text on the trip and turned into a LocationJson by
        // StringUtils.textToLocation before the marker is placed.
        updateUserMarker(StringUtils.textToLocation(tripData.getCoor_origen_usuario()));
        getDriverInfo();
    }

    /**
     * Called when the driver lookup started in getDriverInfo succeeds, so the freshly stored
     * driver data is read and shown.
     */
    @Override
    public void onSuccess() {
        populateDriverData();

    }

    /**
     * Receives failures from both the trip requests and the driver lookup that register this
     * fragment. It only logs them.
     */
    @Override
    public void onError(GenericError error) {
        Log.e("Error", AppUtils.getGenericError(getActivity(), error));
    }

    @Override
    public void onDetach() {
        // Stopping here keeps the handler from scheduling position requests after the fragment
        // leaves its activity.
        stopRepeatingTask();
        super.onDetach();
    }
}
