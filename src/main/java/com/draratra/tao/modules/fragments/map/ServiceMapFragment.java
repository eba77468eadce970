package com.draratra.tao.modules.fragments.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.MapApiController;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentMapBinding;
import com.draratra.tao.domain.database.models.Trip;
import com.draratra.tao.domain.response.map.LocationItem;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.modules.activities.ServiceStatusActivity;
import com.draratra.tao.modules.fragments.user.RegisterCreditCardFragment;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.MapUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceMapFragment extends FragmentView implements OnMapReadyCallback,
        View.OnClickListener,
        LocationUtil.Listener, GoogleMap.OnMarkerDragListener, AddressSearchFragment.OnSearchInteractionListener,
        TextView.OnEditorActionListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = ServiceMapFragment.class.getName();

    /**
     * Order of planning: a departure is always placed before a destination.
     */
    public enum MarkerType {DEPARTURE, DESTINATION}

    /**
     * This boolean is used to know when the user is dragging the marker
     */
    private boolean isDraggingMarkers;
    /**
     * This boolean is used to know if the trip had been created by search
     */
    private boolean isFromSearch;
    /**
     * This marker works as flag to know which point is selected to draw on the map
     */
    private MarkerType markerType;
    /**
     * This variable hold the complete address from the geographical point (Lat, Long)
     */
    private String address;
    /**
     * Latitude and longitude from user's location
     */
    private double latitude, longitude;
    /**
     * This object keeps information about the trip such as departure/destination points, addresses, etc.
     */
    private Trip trip;
    /**
     * This object will help us to manipulate the map instance and callbacks. Also to change the map behaviour like zoom
     */
    private GoogleMap googleMap;
    /**
     * This object is located in the center of the Camera for support maps. It helps to get the center
     * of the camera to asign it to the marker that will be drawn in the map.
     */
    private LatLng latLongCenter;
    /**
     * This object hold the selected address from search fragment
     */
    private LocationItem locationSearch;
    /**
     * Receives the address resolved from a geographical point
     */
    private AddressResultReceiver mResultReceiver;
    /**
     * This map is keyed by the marker type and holds the markers that are been drawn.
     */
    private Map<MarkerType, Marker> markers;

    /**
     * This map allows to get the position of the marker type which serves on which markerType we set trip
     * information
     */
    private Map<Integer, MarkerType> markersType;
    /**
     * Data binding fragment and get instance of the body map inflated
     */
    private FragmentMapBinding binding;

    @Override
    public String getName() {
        return ServiceMapFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater, container, false);
        initializeObjects();
        initSupportMap();
        validatePricePerHoursLayout();
        initListeners();
        // A stored trip id means a trip is already in progress, so the status screen is opened
        // instead.
        if (!PreferenceUtils.get().getTripId().get().isEmpty()) {
            onDetach();
            startActivity(new Intent(getActivity(), ServiceStatusActivity.class));
        }
        return binding.getRoot();
    }

    /**
     * This function adds the listeners that our code needs
     */
    private void initListeners() {
        binding.editTextDestination.setOnClickListener(this);
        binding.editTextDeparture.setOnClickListener(this);
        binding.buttonOrderService.setOnClickListener(this);
        binding.imageViewFlagPosition.setOnClickListener(this);
        binding.buttonSteps.setOnClickListener(this);
        binding.buttonResetCurrentLocation.setOnClickListener(this);

        binding.buttonDeparture.setOnClickListener(this);
        binding.buttonDestination.setOnClickListener(this);
        binding.editTextDeparture.setOnEditorActionListener(this);
        binding.editTextDestination.setOnEditorActionListener(this);
        /**
         * listener to know if the user is paying by hours
         */
        binding.switchHour.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editTextDeparture:
                searchAddressDestination(MarkerType.DEPARTURE);
                break;
            case R.id.editTextDestination:
                validateDestination();
                break;
            case R.id.imageViewFlagPosition:
                setTrip();
                break;
            case R.id.button_steps:
                onStepButtonClicked();
                break;
            case R.id.buttonOrderService:
                onOrderServiceClicked();
                break;
            case R.id.buttonResetCurrentLocation:
                resetMap();
                break;
            case R.id.buttonDeparture:
                searchAddressDestination(MarkerType.DEPARTURE);
                break;
            case R.id.buttonDestination:
                validateDestination();
                break;
        }
        AppUtils.hideSoftKeyboard(view);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With a departure set, only the search action is consumed (true); other actions return
        // false and fall through to default handling. Without a departure, an error is shown for
        // any action.
        if (trip.getDeparture() != null) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }

        } else {
            showDepartureEmptyError();
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtils.get().isPricePerHours().set(isChecked);
    }

    /**
     * This function shows and hidde the linear layout containing the hours switch by role
     */
    private void validatePricePerHoursLayout() {
        // The hour switch row is shown only for users with a business id other than "0".
        String businessID = UserData.getUserByJson(PreferenceUtils.get().getUser().get()).getBusiness_id();
        int visibility = View.VISIBLE;
        if (businessID != null && !businessID.equals("0")){
            visibility = View.VISIBLE;
        }else{
            visibility = View.GONE;
        }
        binding.linearLayoutHour.setVisibility(visibility);

    }

    /**
     * The map arrives later through onMapReady, so googleMap stays null until then. The receiver's
     * Handler is created here, on the thread running onCreateView, which is where onReceiveResult
     * will run.
     */
    private void initSupportMap() {
        MapFragment mapFragment = new MapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);
        markerType = MarkerType.DEPARTURE;
        mResultReceiver = new AddressResultReceiver(new Handler());
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationUtil.getInstance(getActivity().getApplicationContext()).getLocation(this).setActivity(getActivity());
    }

    @Override
    public void onPause() {
        // Paired with the request in onResume so updates stop while the fragment is not visible.
        LocationUtil.getInstance(getActivity().getApplicationContext()).removeLocationUpdates(this);
        super.onPause();
    }

    private void initializeObjects() {
        trip = new Trip();
        // At most two markers exist, one per MarkerType.
        markers = new HashMap<>(2);
        markersType = new HashMap<>(2);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMarkerDragListener(this);
        // Fixed starting view at zoom 14, used until the first location arrives.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(4.7106853,-74.041417),14));
        /**
         * This listener allows us to know when the camera of the map had been moved in order to get
         * the center point of the two, then we can set the value into the marker we're currently using.
         */
        this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Camera moves during a marker drag do not trigger address lookups; otherwise
                // every camera change resolves the address of the new center for the current
                // markerType.
                if (!isDraggingMarkers) {
                    centerCameraAndUpdateLocation();
                }
            }
        });
    }
    /**
     * This event manages the service steps to demand service or show service confirmation dialog
     * whether the trip has been selected
     */
    public void onStepButtonClicked() {
        // The first press drops the departure; once one exists, presses save the trip and go to
        // the pre-order checks.
        if(!markers.containsKey(MarkerType.DEPARTURE)){
            setTrip();
        }else{
            saveTripIntoPreferences();
            checkPreOrderSettings();
        }
    }

    /**
     * This event confirms service by wherever is the case of the trip
     */
    public void onOrderServiceClicked() {
        // An order needs a departure point and at least one drawn marker.
        if (trip.getDeparture() != null && markers.size() > 0) {
            saveTripIntoPreferences();
            checkPreOrderSettings();
        } else {
            Toast.makeText(getActivity().getApplicationContext(), R.string.order_service_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void validateDestination() {
        // A destination can only be searched after a departure marker exists.
        if (markers.containsKey(MarkerType.DEPARTURE)) {
            searchAddressDestination(MarkerType.DESTINATION);
        } else {
            showDepartureEmptyError();
        }
    }

    private void searchAddressDestination(MarkerType addressInput) {
        Bundle args = new Bundle();
        args.putSerializable("address_type", addressInput);
        AddressSearchFragment addressSearchFragment = AddressSearchFragment.newInstance(args);
        addressSearchFragment.setSearchInteractionListener(this);
        addressSearchFragment.show(getFragmentManager(), ServiceMapFragment.TAG);
    }

    @Override
    public void onAddressSelected(MarkerType addressType, LocationItem addressResultItem) {
        // Setting markerType and isFromSearch makes setTrip place this marker at the search result
        // instead of the camera center.
        markerType = addressType;
        locationSearch = addressResultItem;
        isFromSearch = true;

        switch (markerType) {
            case DEPARTURE:
                binding.editTextDeparture.setText(addressResultItem.getLongName());
                break;
            case DESTINATION:
                binding.editTextDestination.setText(addressResultItem.getLongName());
                break;
        }

        setTrip();

    }

    private void validateDestinationInput(EditText editText) {
        if (trip.getDeparture() != null) {
            String address = editText.getText().toString();

        } else {
            showDepartureEmptyError();
        }
    }

    private void showDepartureEmptyError() {
        Toast.makeText(getActivity().getApplicationContext(), "Por favor define un punto de partida", Toast.LENGTH_LONG).show();
    }

    /**
     * This function reads the actual position of the camera and get its latitude and longitude.
     */
    private void centerCameraAndUpdateLocation() {
        latLongCenter = googleMap.getCameraPosition().target;
        // A latitude of exactly 0 is treated as no position and no address is requested.
        if (latLongCenter.latitude != 0) {
            makeAddressRequest(latLongCenter);
        }
    }

    /**
     * This function starts the process to get the address from the given latitude and longitude.
     */
    private void makeAddressRequest(LatLng location) {
        // The progress bar shown is chosen by markerType at request time, and onReceiveResult
        // hides the one for markerType at result time, so both should see the same type.
        showAddressProgressBar();
        LocationUtil.getInstance(getActivity().getApplicationContext()).startAddressIntentService(mResultReceiver, location);
    }

    /**
     * This function sets the visibility a progress bar of the specific destination
     */
    private void showAddressProgressBar() {
        if (markerType == MarkerType.DEPARTURE) {
            binding.progressBarOrigin.setVisibility(View.VISIBLE);
        } else {
            binding.progressBarDestination.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This function sets the visibility of a progressBar to gone.
     */
    private void hideSpecificAddressProgressBar() {
        if (markerType == MarkerType.DEPARTURE) {
            binding.progressBarOrigin.setVisibility(View.GONE);
        } else {
            binding.progressBarDestination.setVisibility(View.GONE);
        }
    }

    /**
     * This function sets the visibility gone to both progress bars that indicates fetching data
     * about the address. It is called mainly when the map is reset.
     */
    private void hideBothAddressProgressBar() {
        // Posting to the UI thread is skipped once the fragment has no activity or is detached.
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {AppUtils.hideGoneViewsWithAnimation(getActivity(), binding.progressBarOrigin, binding.progressBarDestination);
                }
            });
        }
    }

    /**
     * This function is called when We have an location trough the LocationManager. The result parameter is enough to create
     * the point on the map.
     *
     * @param location information from the current location of the user.
     */
    @Override
    public void onLocationObtained(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The camera follows the user only until a departure marker exists; later fixes just
        // update latitude and longitude.
        if (!markers.containsKey(MarkerType.DEPARTURE)) {
            changeCameraPositionByPoint();
        }
    }

    /**
     * This function takes the result of the markers bounds and change the camera of the map to
     * indicates the user where each of the markers are located.
     *
     * @param bound object that contains the results of the lat-long object of the markers.
     */
    private void changeCameraPositionUsingBounds(final LatLngBounds bound) {
        // The bounds animation waits for the map to finish loading; setting this callback replaces
        // any earlier one.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Padding around the bounds, from a resource so it can vary by screen.
                int padding = getResources().getInteger(R.integer.map_zoom_padding);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, padding));
            }
        });
    }

    /**
     * This function moves the camera to the point stored in the latitude and longitude fields.
     */
    private void changeCameraPositionByPoint() {
        animateCamera(new LatLng(latitude, longitude));
    }

    /**
     * This function takes a LatLng object and set the Map Camera to the current position using the coordinates get
     * from the latLng object passed as parameter
     *
     * @param latLng point that contains latitude and longitude obtained by the manager or MarkerPoint.
     */
    private void animateCamera(final LatLng latLng) {
        // Zoom 18 centers closely on a single point; the map may still be null before onMapReady,
        // so it is checked inside the post.
        if (!isDetached() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(latLng)
                            .zoom(18.0f)
                            .build();
                    if (googleMap != null) {
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    }
                }
            });
        }
    }

    /**
     * This function handles the way how we show the address. It validates what is the current address
     * and fills the specific field of origin or destination.
     */
    private void showAddress() {
        // Once isAllCompleted is true, resolved addresses are neither shown nor stored in the
        // trip; the keyboard is still hidden. The address must be non-null here because its length
        // is read.
        if (!trip.isAllCompleted()) {
            if (markerType == MarkerType.DEPARTURE) {
                binding.editTextDeparture.setText(address);
                binding.editTextDeparture.setSelection(address.length());
                trip.setDepartureAddress(address);
            } else {
                binding.editTextDestination.setText(address);
                binding.editTextDestination.setSelection(address.length());
                binding.editTextDestination.requestFocus();
                trip.setDestinationAddress(address);
            }
        }
        AppUtils.hideSoftKeyboard(getView());
    }

    /**
     * This function remove all resources and clear all the data structures we created to store or keep information.
     */
    private void clearData() {
        //We delete all the data related to the trip previously.
        PreferenceUtils.get().getTripObject().delete();
        trip = new Trip();
        markers.clear();
        markersType.clear();

    }

    private void resetFlagPosition() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes markers from the map only; the markers maps are cleared in
                    // clearData.
                    googleMap.clear();
                    binding.linearLayoutTrip.setVisibility(View.VISIBLE);
                    binding.imageViewFlagPosition.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.start_flag));
                    binding.imageViewFlagPosition.setVisibility(View.VISIBLE);
                    binding.flagDescriptionText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * This function looks up all the parts of the view that includes data such as the TextViews to
     * put there information about the trip and prices.
     */
    private void resetTripFields() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.editTextDeparture.getText().clear();
                    binding.editTextDeparture.requestFocus();
                    binding.editTextDestination.getText().clear();
                    binding.editTextDestination.clearFocus();
                    binding.buttonSteps.setText(R.string.copy_next_step);
                    binding.flagDescriptionText.setText(R.string.set_origin_text);
                    resetPricesAndTime();
                }
            });
        }
    }

    private void resetPricesAndTime() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.buttonEstimatedTime.setText(getString(R.string.initial_time));
                    binding.buttonEstimatedPrice.setText(getString(R.string.initial_cost));
                    binding.buttonEstimatedPrice.setVisibility(View.INVISIBLE);
                    binding.buttonEstimatedTime.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    /**
     * This method checks if the user already has set his credit card for use in services, if not this
     * method directs the flow to the registration of the credit card.
     */
    private void checkPreOrderSettings(){
        String businessID = UserData.getUserByJson(PreferenceUtils.get().getUser().get()).getBusiness_id();
        String hascreditCard = UserData.getUserByJson(PreferenceUtils.get().getUser().get()).getHas_credit_card();
        // The && pairs bind before the ||, so the confirmation shows when the business id is set
        // and not "0", or when has_credit_card is exactly "true"; a user with neither gets the
        // toast and then the card registration screen.
        if (businessID != null && !businessID.equals("0") || hascreditCard != null && hascreditCard.equals("true")){
            showServiceConfirmation();
        }else{
            Toast.makeText(getActivity().getApplicationContext(), R.string.message_register_credit_card, Toast.LENGTH_SHORT).show();
            // The Handler posts to the looper of the calling thread, and the card screen replaces
            // the container 2000 ms after the toast; commitAllowingStateLoss lets the transaction
            // commit even after the activity state has been saved.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped once the passenger has left this screen; a passenger who put the app
                    // in the background finds the card screen on return.
                    if (isAdded())
                        getFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new RegisterCreditCardFragment()).addToBackStack(RegisterCreditCardFragment.class.getName()).commitAllowingStateLoss();
                }
            }, 2000);
        }
    }

    /**
     * This function tries to create the trip service using the TripApiController with the trip
     * stored in the preferences.
     */
    private void createTripService() {
        showLoading(getActivity());
        // The trip is read back from preferences, not from the field, so saveTripIntoPreferences
        // must run before this, as both order paths do; the addresses then come from the text
        // fields, which may have been edited after the trip was saved.
        Trip trip = getTripFromPreferences();
        trip.setDepartureAddress(binding.editTextDeparture.getText().toString());
        trip.setDestinationAddress(binding.editTextDestination.getText().toString());

        TripApiController tripApiController = new TripApiController();
        tripApiController.setTripEvents(new TripEventsHandler() {
            @Override
            public void onSuccess() {
                hideLoading();
                // Resetting also deletes the stored trip before the status screen opens.
                resetMap();
                startActivity(new Intent(getActivity().getApplicationContext(), ServiceStatusActivity.class));
            }

            @Override
            public void onError(GenericError error) {
                super.onError(error);
                hideLoading();
                showErrorMessage(AppUtils.getGenericError(getActivity(), error));
            }
        });
        tripApiController.createTrip(trip.getDepartureAddress(),
                trip.getDestinationAddress(),
                trip.getDeparture(),
                trip.getDestination());
    }

    private void showErrorMessage(final String generic) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null message falls back to a fixed text.
                Toast.makeText(getActivity(), TextUtils.isEmpty(generic) ?
                        "Hubo un error en nuestros servidores, intentalo de nuevo mas tarde." :
                        generic, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Trip getTripFromPreferences() {
        return new Gson().fromJson(PreferenceUtils.get().getTripObject().get(), Trip.class);
    }

    /**
     * Field and flag resets are posted to the UI thread, while clearData runs at once, so the
     * stored trip and markers are gone before those posts run. markerType returns to DEPARTURE so
     * the next drop starts a new trip.
     */
    private void resetMap() {
        LocationUtil.getInstance(getActivity().getApplicationContext()).checkGoogleApiClient();
        resetTripFields();
        resetFlagPosition();
        changeCameraPositionByPoint();
        clearData();
        hideBothAddressProgressBar();
        isDraggingMarkers = false;
        markerType = MarkerType.DEPARTURE;
    }

    /**
     * This method shows the service confirmation dialog. When the user clicks the positive button
     * the trip service is created.
     */
    private void showServiceConfirmation() {
        if (validateInput()) {
            AppUtils.showYesNoDialog(new AppUtils.DialogListener() {
                @Override
                public void onPositiveButtonClicked() {
                    createTripService();
                }
            }, getActivity(), getString(R.string.title_service_confirmation),
                String.format(getString(R.string.message_service_confirmation), trip.getDepartureAddress()));

        } else {
            Toast.makeText(getActivity().getApplicationContext(), R.string.error_getting_address, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method verify whether the trip has departure location set.
     */
    private boolean validateInput() {
        // A null trip counts as invalid.
        return trip != null && trip.hasAtLeastDeparture();
    }

    private void saveTripIntoPreferences() {
        PreferenceUtils.get().getTripObject().set(new Gson().toJson(trip));
    }

    /**
     * This method is executed when the user drops a flag on the map. It handles
     * the creation of origin and destination.
     * */
    private void setTrip() {
        // Placing a departure clears the whole map and the markers map, so any destination marker
        // is removed with it.
        if (markerType == MarkerType.DEPARTURE) {
            binding.buttonSteps.setText(R.string.copy_request_service);
            googleMap.clear();
            setUpDepartureMarker();
        } else {
            setUpDestinationMarker();
        }
    }

    private void setUpDepartureMarker() {
        markers.clear();
        trip.setDeparture(drawMarker(R.drawable.marker_origin, MarkerType.DEPARTURE));
        binding.imageViewFlagPosition.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.end_flag));
        binding.flagDescriptionText.setText(R.string.set_destination_text);
        // After a departure the next drop is the destination, and after a destination it is the
        // departure again.
        markerType = MarkerType.DESTINATION;
    }

    private void setUpDestinationMarker() {
        trip.setDestination(drawMarker(R.drawable.marker_destination, MarkerType.DESTINATION));
        binding.imageViewFlagPosition.setVisibility(View.GONE);
        binding.flagDescriptionText.setVisibility(View.INVISIBLE);
        markerType = MarkerType.DEPARTURE;

        tripPlanningCompleted();
    }

    /**
     * This function handles the whole way of the trips plans, it saves the trip, hides the trip layout,
     * calculates the final bounds of the markers in order to show them to the user taking the exact points where
     * the user set the markers. And finally it calls the map service in order to update the text
     * related with time and money.
     */
    private void tripPlanningCompleted() {
        saveTripIntoPreferences();

        // The trip panel is hidden only when no drag has happened since the last reset.
        if (!isDraggingMarkers) {
            binding.linearLayoutTrip.setVisibility(View.GONE);
        }

        // Bounds cover every drawn marker, one or two.
        changeCameraPositionUsingBounds(MapUtil.getMarkersBounds(markers.values()));

        // Reads the trip from preferences, so it must run after the save above.
        callToMapService();
    }

    /**
     * This function executes the call to the MapServices and subscribe to a callback in order to obtain the distance and trip
     * time.
     */
    private void callToMapService() {
        MapApiController mapApiController = new MapApiController();
        mapApiController.setTripDataListener(new MapApiController.TripDataListener() {
            @Override
            public void DataTrip(float distance, float duration) {
                // Distance is divided by 1000 and duration by 60 before pricing, e.g. 2500 and 600
                // become 2.5 and 10; the time label gets the raw duration rounded up, which its
                // method documents as seconds.
                callToPaymentService((distance / 1000), duration / 60);
                updateEstimatedTimeInMainThread((int) Math.ceil(duration));
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(GenericError error) {
                Log.e(TAG, AppUtils.getGenericError(getActivity(), error));
                resetPricesAndTime();
            }
        });

        Trip trip = getTripFromPreferences();
        // Directions are requested only once a destination exists.
        if (trip.getDestination() != null) {
            String originString = StringUtils.locationText(trip.getDeparture());
            String destinationString = StringUtils.locationText(trip.getDestination());
            mapApiController.mapDirectionsService(StringUtils.textToLocation(originString),
                    StringUtils.textToLocation(destinationString));
        }
    }

    /**
     * This method updates, on the main thread, the text that shows the estimated time of the trip.
     *
     * @param duration to show in seconds
     */
    private void updateEstimatedTimeInMainThread(final int duration) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.buttonEstimatedTime.setText(AppUtils.formatDuration(getActivity().getApplicationContext(), duration));
                    binding.buttonEstimatedTime.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * This function executes the call to the payment service and subscribe to a callback get the charge
     * calculated.
     */
    private void callToPaymentService(float distance, float time) {
        PaymentApiController paymentApiController = new PaymentApiController();
        // The time is rounded up to whole units, e.g. 10.2 becomes 11.
        paymentApiController.calculateCharge(distance, (int) Math.ceil(time));
        paymentApiController.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void ChargeCalculated(int price) {
                showEstimatedPrice(price);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(GenericError error) {
                resetPricesAndTime();
            }
        });
    }

    /**
     * This function executes the animation that handles the way how the elements of the view
     * appears.
     */
    private void showEstimatedPrice(final int charge) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showViewsWithAnimation(getActivity(), binding.buttonEstimatedPrice,
                            binding.buttonEstimatedTime);
                    binding.buttonEstimatedPrice.setText(AppUtils.formatCurrency(charge));
                    binding.buttonEstimatedPrice.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Creates the markers in the map by the position point obtained by the geolocation.
     *
     * @param drawableMarker resource id to change the icon of the marker.
     * @param markerType     to save the point in the structure and use it for the creation of the Trip Object
     */
    private LatLng drawMarker(int drawableMarker, MarkerType markerType) {
        LatLng center = getLocationCenter();
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(center)
                .icon(BitmapDescriptorFactory.fromResource(drawableMarker)));
        marker.setDraggable(true);
        markers.put(markerType, marker);
        // Markers are keyed by their hashCode, and onMarkerDragEnd looks up the dragged Marker the
        // same way; if the map hands back a marker with a different hashCode, the lookup yields
        // null and updateTripObject fails on the switch.
        markersType.put(marker.hashCode(), markerType);
        // updateTripObject reads the field markerType, not this parameter; setTrip picks the
        // branch from the field, so both name the same type here.
        updateTripObject(marker);
        return marker.getPosition();
    }

    /**
     * This function return the center of the map or return the location obtained by the search result
     * */
    private LatLng getLocationCenter() {
        // A search result is used for one marker only; the flag is cleared so the next drop uses
        // the camera center again. The latitude and longitude fields are overwritten, so resetMap
        // later returns the camera to this point until a new location arrives.
        if (isFromSearch) {
            latitude = locationSearch.getGeometry().getLat();
            longitude = locationSearch.getGeometry().getLng();
            changeCameraPositionByPoint();
            isFromSearch = false;
            return new LatLng(latitude, longitude);
        }
        // Null until the first camera change has been handled.
        return latLongCenter;
    }

    @Override
    public void onDestroy() {
        // Removed again here in case onPause did not run.
        LocationUtil.getInstance(getActivity().getApplicationContext()).removeLocationUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // Only resetMap sets this back to false, so it stays true after the first drag.
        isDraggingMarkers = true;
        AppUtils.vibrate(getActivity().getApplicationContext());
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        binding.linearLayoutTrip.setVisibility(View.VISIBLE);
        // The type comes from the dragged marker so the trip and the address result update the
        // matching field.
        markerType = markersType.get(marker.hashCode());
        updateTripObject(marker);
        changeAddressByMarker(marker);
        tripPlanningCompleted();
    }

    /**
     * This function updates the info field related with the marker we're using
     */
    private void changeAddressByMarker(Marker marker) {
        makeAddressRequest(marker.getPosition());
    }

    /**
     * This function updates the trip object each time the user set or moved any marker.
     * This allow us mantain our trip object updated and with the latest modification by the user.
     */
    private void updateTripObject(Marker marker) {
        switch (markerType) {
            case DEPARTURE:
                trip.setDeparture(marker.getPosition());
                trip.setDepartureAddress(binding.editTextDeparture.getText().toString());
                binding.editTextDeparture.requestFocus();
                break;
            case DESTINATION:
                trip.setDestination(marker.getPosition());
                trip.setDestinationAddress(binding.editTextDestination.getText().toString());
                binding.editTextDestination.requestFocus();
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    @SuppressLint("ParcelCreator")
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Results that arrive after the fragment is detached are dropped.
            if (isDetached()) {
                return;
            }
            if (resultCode == LocationUtil.SUCCESS_RESULT) {
                hideSpecificAddressProgressBar();
                //We get the address information from the bundle.
                address = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
                showAddress();
            } else {
                hideSpecificAddressProgressBar();
                Toast.makeText(getActivity().getApplicationContext(), R.string.error_getting_address, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
