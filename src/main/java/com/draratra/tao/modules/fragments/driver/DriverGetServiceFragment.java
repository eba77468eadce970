/*
 * Runs the driver's wait-for-a-trip screen. While the driver is marked available, a repeating
 * timer asks the trip API for an offer near the last known location, and each offer is passed to a
 * main-thread handler that opens a confirm dialog and a local notification. Accepting asks the
 * driver API to take the trip; on success it stores the trip as JSON in preferences and opens the
 * status activity. Declining adds the trip id to a comma-separated skip list in preferences.
 * Polling stops while a dialog is open, when the driver goes busy, when the status screen opens
 * and on detach, and the dialog answers restart it.
 */
package com.draratra.tao.modules.fragments.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.DriverApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentDriverGetServiceBinding;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.modules.activities.DriverServiceStatusActivity;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.NotificationUtils;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

public class DriverGetServiceFragment extends FragmentView implements View.OnClickListener, LocationUtil.Listener {

    private FragmentDriverGetServiceBinding binding;
    private Handler mHandler;
    private Handler mHandlerUi;
    /**
     * Holds the last coordinates from onLocationObtained. Both stay 0.0 until the first fix
     * arrives, and they are what each poll and the take request send.
     */
    private double latitude;
    private double longitude;
    /**
     * Mirrors the last value passed to setDriverIsAvailable, and the refresh button reads it.
     */
    private Boolean driverIsAvailable = false;
    /**
     * Gate for the confirm dialog; cleared when a dialog opens and set again only after the driver
     * answers or closes it or the take request finishes, so repeated offers don't stack dialogs.
     */
    private boolean showAlert = true;
    /**
     * Counts availability checks. When it reaches TOP_LIMIT, the skip list is cleared and the
     * count restarts from 0, so a declined trip can be offered again. With a limit of 10, calls 1
     * to 9 only count up and the tenth call clears the list.
     */
    private int counter = 0;
    private int TOP_LIMIT = 10;
    /**
     * Sets the delay in milliseconds between polls, which is 15 s. When only the timer triggers
     * checks, the limit of 10 clears the skip list about every 150 s.
     */
    private int mInterval = 15000;
    /**
     * Kept so that onDetach can dismiss a confirm dialog that is still open.
     */
    private AlertDialog alertDialog;

    public static DriverGetServiceFragment newInstance() {
        return new DriverGetServiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return DriverGetServiceFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDriverGetServiceBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        setListeners();
        // Empty stored trip data means no trip is in progress, so checking starts and the driver
        // is marked available. Otherwise a trip was already taken, and the status activity opens
        // with polling left off.
        if (TextUtils.isEmpty(PreferenceUtils.get().getTripData().get())) {
            checkServiceAvailability();
    		setDriverIsAvailable(true);
        }else{
            showDriverStatus();
        }
        initUiHandler();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for location fixes on each resume, and onDetach removes the registration.
        // Until a fix arrives, polls send 0,0.
        LocationUtil.getInstance(getActivity().getApplicationContext())
                .getLocation(this)
                .setActivity(getActivity());
    }

    private void setListeners() {
        binding.buttonRefresh.setOnClickListener(this);
        binding.buttonAvailable.setOnClickListener(this);
        binding.buttonDisabled.setOnClickListener(this);
    }

    private void initTimer() {
        // The handler is built once, bound to the looper of the calling thread. Each message with
        // arg1 set to 1 triggers one availability check.
        if(mHandler==null) {
            mHandler = new Handler(new android.os.Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.arg1 == 1) {
                        checkServiceAvailability();
                    }
                    return false;
                }
            });
        }
        startRepeatingTask();
    }

    private void initUiHandler(){
        mHandlerUi = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An offer answered after the driver left this screen is dropped.
                if(msg.what == 1 && isAdded())
                {
                    TripData tripData = (TripData) msg.obj;
                    showAvailableService(tripData);
                }
            }
        };
    }

    /**
     * Runs one timer tick: it queues a check message, then reposts itself after mInterval. The
     * finally block keeps the cycle going even if sending throws. stopRepeatingTask removes only
     * the pending repost, not a check message that is already queued.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                Message message = new Message();
                message.arg1 = 1;
                mHandler.sendMessage(message);
            } finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    /**
     * Runs the first tick at once instead of waiting mInterval, so a check is queued immediately.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        if(mHandler!=null) mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Builds the timer on first use, so the first call both starts the cycle and makes its own
     * request. Each call creates a fresh controller with its own listener and asks for an offer at
     * the current coordinates.
     */
    private synchronized void checkServiceAvailability() {
        TripApiController tripApiController;
        if(mHandler == null){
            initTimer();
        }
        counter++;
        if(counter >= TOP_LIMIT){
            PreferenceUtils.get().getSkippedTrips().delete();
            counter = 0;
        }
        tripApiController = new TripApiController();
        tripApiController.setDriverTripEventsListener(new TripApiController.DriverTripEvents() {

            @Override
            public void onServiceRequest(TripData tripData) {
                // Forwards each offer as message what 1, so the dialog is built on the main
                // looper.
                mHandlerUi.obtainMessage(1, tripData).sendToTarget();
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(GenericError error) {
                // Failures are only logged, and the next tick asks again.
                Log.e("CHECK_SERVICE", AppUtils.getGenericError(getActivity(), error));
            }
        });
        tripApiController.getAvailableService(new LatLng(latitude, longitude));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_refresh) {
            // driverIsAvailable stays false until setDriverIsAvailable runs, e.g. when the screen
            // opened with a trip stored and no polling started.
            if(!driverIsAvailable){
                showFeedBackDriverCurrentState();
            }else {
                checkServiceAvailability();
            }
        } else if (id == R.id.button_available) {
			setDriverIsAvailable(true);
        } else if (id == R.id.button_disabled) {
			setDriverIsAvailable(false);
        }
    }

    /**
     * Builds the four-line description, then shows the dialog and notification only when no dialog
     * is open. An offer that arrives while one is open is dropped, not queued.
     */
    public void showAvailableService(TripData tripInfo){
		String descriptionText;

        String usuario = tripInfo.getUsernameUsuario();
        String origen = StringUtils.convertHtmlToString(tripInfo.getDireccion_origen());
        String destino = StringUtils.convertHtmlToString(tripInfo.getDireccion_destino());
        String hour = tripInfo.getHora_programada();

        descriptionText = getServiceDescription(usuario, origen, destino, hour);
        if (showAlert) {
            showServiceConfirm(descriptionText, tripInfo);
            showNotificationMesage(descriptionText);
        }
	}

    public void showServiceConfirm(String descriptionText, final TripData tripData) {
        //Muestra Alerta Dialog de confirmación de servicio disponible
        String TITTLE = getResources().getString(R.string.app_name).concat(" - ")
                .concat(getResources().getString(R.string.dialog_confirm_service));
        // Polling stops while the dialog is open; each answer path and closing the dialog restart
        // it, either through checkServiceAvailability or startRepeatingTask.
        showAlert = false;
        stopRepeatingTask();
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(TITTLE)
                .setMessage(descriptionText)
                .setIcon(android.R.drawable.ic_menu_directions)
                .setPositiveButton(R.string.dialog_confirm_service_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting leaves polling stopped, and separateAvailableService restarts
                        // it only on failure.
                        separateAvailableService(tripData);
                    }
                })
                .setNegativeButton(R.string.dialog_confirm_service_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToListOfSkippedService(tripData);
                        startRepeatingTask();
                        showAlert = true;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closed without an answer: the trip is not skipped and polling starts
                        // again.
                        startRepeatingTask();
                        showAlert = true;
                    }
                })
                .show();
    }

    /**
     * Posts a local notification with the app name as title and a fixed text.
     */
    public void showNotificationMesage(String body) {
        NotificationUtils.getInstance(getActivity())
                .showLocalNotification(getActivity(),
                        getString(R.string.app_name),
                        getString(R.string.ln_service_available_service_content_text));

    }

	/**
	 * Follows each label with a space, its value and a newline. For example, user u1, origin A,
	 * destination B and hour 10:00 give four lines such as "<for label> u1", ending with a
	 * trailing newline.
	 */
	public String getServiceDescription(String usuario, String origen, String destino, String hour){

        String serviceFor = getResources().getString(R.string.dialog_service_for);
        String serviceFrom = getResources().getString(R.string.dialog_service_from);
        String serviceTo = getResources().getString(R.string.dialog_service_even);
        String serviceTime = getResources().getString(R.string.dialog_service_time);

        return serviceFor.concat(" " + usuario + "\n")
                .concat(serviceFrom).concat(" " + origen + "\n")
                .concat(serviceTo).concat(" " + destino + "\n")
                .concat(serviceTime).concat(" " + hour + "\n");
	}

    /**
     * Stores the trip id before the request, which itself passes only the location text. The
     * success path then stores the full trip as JSON and opens the status screen, while the error
     * path removes both entries and restarts polling.
     */
    public void separateAvailableService(final TripData tripInfo){

        PreferenceUtils.get().getTripId().set(tripInfo.getId()); //Trip Id
        final DriverApiController driverApiController = new DriverApiController();
        driverApiController.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                PreferenceUtils.get().getTripData().set(new Gson().toJson(tripInfo));
                showDriverStatus();
                showAlert = true;
            }

            @Override
            public void onError(GenericError error) {
                showMessage(AppUtils.getGenericError(getActivity(), error));
                // Clearing both keys returns to the state that onCreateView treats as no trip in
                // progress.
                PreferenceUtils.get().getTripId().delete();
                PreferenceUtils.get().getTripData().delete();
                startRepeatingTask();
                showAlert = true;
            }
        });
        driverApiController.separateDriverTrip(StringUtils.locationText(latitude, longitude));
    }

    /**
     * Shows a long toast on the UI thread, but only while the fragment is attached to an activity.
     */
    private void showMessage(final String message) {
		if(getActivity() != null && !isDetached()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity().getApplicationContext(), R.string.toast_service_already_take, Toast.LENGTH_LONG).show();
				}
			});
		}
    }

    /**
     * Stops polling before leaving, so this screen requests no more offers.
     */
    private void showDriverStatus(){
        stopRepeatingTask();
        startActivity(new Intent(getActivity().getApplicationContext(), DriverServiceStatusActivity.class));
    }

    /**
     * Keeps skipped ids as one comma-joined string. Starting empty, id 7 gives "7", then id 12
     * gives "7,12". The list is wiped every TOP_LIMIT checks and on detach.
     */
    public void addToListOfSkippedService(TripData tripInfo) {
        String skippedString = PreferenceUtils.get().getSkippedTrips().get();
        if(TextUtils.isEmpty(skippedString)){
            PreferenceUtils.get().getSkippedTrips().set(tripInfo.getId());
        }else{
            PreferenceUtils.get().getSkippedTrips().set(skippedString.concat(",").concat(tripInfo.getId()));
        }
    }

    public void showFeedBackDriverCurrentState() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.toast_driver_state_description, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Disables and shades the button for the current state, so only the opposite choice can be
     * pressed. Available also shows the progress bar and starts polling, while busy hides it and
     * stops polling.
     */
    public void setDriverIsAvailable(Boolean available){
        if(available){
            binding.buttonDisabled.setEnabled(true);
            binding.buttonAvailable.setEnabled(false);
            binding.buttonAvailable.setBackgroundResource(R.drawable.shape_buttons_disabled);
            binding.buttonDisabled.setBackgroundResource(R.drawable.shape_buttons);
            binding.textViewDriverStateDescription.setText(R.string.driver_get_service_looking_for_user);
			AppUtils.showViewsWithAnimation(getActivity().getApplicationContext(), binding.progressBarWaitingService);
			Toast.makeText(getActivity(), R.string.toast_driver_get_service_driver_enable, Toast.LENGTH_SHORT).show();
			startRepeatingTask();
        }else{
            binding.buttonDisabled.setEnabled(false);
            binding.buttonAvailable.setEnabled(true);
            binding.buttonAvailable.setBackgroundResource(R.drawable.shape_buttons);
            binding.buttonDisabled.setBackgroundResource(R.drawable.shape_buttons_disabled);
            binding.textViewDriverStateDescription.setText(R.string.driver_get_service_busy);
			AppUtils.hideGoneViewsWithAnimation(getActivity().getApplicationContext(), binding.progressBarWaitingService);
			Toast.makeText(getActivity(), R.string.toast_driver_get_service_driver_disable, Toast.LENGTH_SHORT).show();
            stopRepeatingTask();
        }
        // Stored after the UI and polling changes, and the refresh branch of onClick reads it.
        driverIsAvailable = available;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Tears down what this fragment started, before super.onDetach: the timer, the skip list,
        // location updates and any open dialog.
        stopRepeatingTask();
        PreferenceUtils.get().getSkippedTrips().delete();
        LocationUtil.getInstance(getActivity().getApplicationContext()).removeLocationUpdates(this);
        if(alertDialog != null){
            alertDialog.dismiss();
        }
        super.onDetach();
    }

    @Override
    public void onLocationObtained(Location location) {
        // Keeps only the latest fix, which is read at the next poll or take request.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
