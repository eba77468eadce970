/*
 * Shows the assigned driver's details during a trip and lets the passenger send a panic alert
 * carrying their latest known location. Driver details come from JSON stored in preferences; if
 * nothing can be read, the driver is fetched from the API and the same method runs again when the
 * fetch succeeds. A location listener is registered in onResume and removed in onPause, and each
 * fix it delivers is kept in a field that the panic request reads. A panic alert goes through a
 * confirmation dialog, a loading indicator, the trip API request and finally a toast posted to the
 * UI thread.
 */
package com.draratra.tao.modules.fragments.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.DriverApiController;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentUserServiceAtCourseBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.StringUtils;

public class UserServiceAtCourseFragment extends FragmentView
        implements View.OnClickListener, LocationUtil.Listener {

    /**
     * Serves both as the fragment's name for getName and as the log tag for panic errors.
     */
    public static final String TAG = UserServiceAtCourseFragment.class.getName();

    /**
     * Latest fix from LocationUtil, or null until the first callback arrives, in which case the
     * panic alert sends fixed fallback coordinates instead.
     */
    private Location location;

    private FragmentUserServiceAtCourseBinding binding;

    public static UserServiceAtCourseFragment newInstance() {
        UserServiceAtCourseFragment userServiceAtCourseFragment = new UserServiceAtCourseFragment();
        Bundle arguments = new Bundle();
        userServiceAtCourseFragment.setArguments(arguments);
        return userServiceAtCourseFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is rebuilt for each view, and attachToParent is false because the fragment
        // framework attaches the returned root itself.
        this.binding = FragmentUserServiceAtCourseBinding.inflate(inflater, container, false);

        View view = binding.getRoot();
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        populateDriverData();
        initListeners();
        return view;
    }

    private void initListeners() {
        binding.imageViewPanicButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause limits location callbacks to the time the
        // fragment is resumed.
        LocationUtil.getInstance(getActivity().getApplicationContext()).getLocation(this);
    }

    @Override
    public void onPause() {
        LocationUtil.getInstance(getActivity().getApplicationContext()).removeLocationUpdates(this);
        super.onPause();
    }

    /**
     * Gson.fromJson returns null for null or empty input, so a driver that was never stored falls
     * through to the API fetch rather than failing.
     */
    private void populateDriverData() {
        Gson gson = new Gson();
        UserData driverData =
                gson.fromJson( PreferenceUtils.get().getDriver().get(), UserData.class);

        if(driverData != null) {
            binding.textViewDriverName.setText(driverData.getNombre());
            binding.textViewPhoneNumber.setText(driverData.getCelular());
            binding.textViewLicense.setText(driverData.getLicencia());
            binding.textViewVehicleType.setText(driverData.getNombre_tipo_vehiculo());
            binding.textViewDocumentIdValue.setText(driverData.getPlaca());

            Picasso.with(getActivity().getApplicationContext())
                    .load(driverData.getPicture())
                    .into(binding.imageViewProfile);
        } else {
            // The fetch's success callback re-enters this method, which reads the preference again
            // to fill the fields.
            callUserDriverInfo();
        }
    }

    /**
     * Looks the driver up by the id kept in preferences; on error nothing on screen changes, so
     * the driver fields stay empty.
     */
    private void callUserDriverInfo() {
        DriverApiController controller = new DriverApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                populateDriverData();
            }

            @Override
            public void onError(GenericError error) {

            }
        });
        controller.getDriverById(PreferenceUtils.get().getDriverId().get());
    }

    @Override
    public void onClick(View v) {
        // The panic image is the only view registered with this listener, so every other id is
        // ignored.
        if(v.getId() == R.id.imageView_panic_button) {
            showPanicAlert();
        }
    }

    /**
     * Nothing is sent until the passenger confirms; choosing no simply closes the dialog.
     */
    private void showPanicAlert() {
        String message = getResources().getString(R.string.copy_panic_alert_question);
        String text = getResources().getString(R.string.copy_panic_alert_message);
        new AlertDialog.Builder(getActivity())
                .setTitle(message)
                .setMessage(text)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setPositiveButton(R.string.dialog_confirm_service_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendPanicAlert();
                    }
                })
                .setNegativeButton(R.string.dialog_confirm_service_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                }).show();
    }

    private void sendPanicAlert() {
        // The indicator shown here is hidden by either showSuccessMessage or showErrorMessage,
        // depending on how the request ends.
        showLoading(getActivity());
        TripApiController controller = new TripApiController();
        controller.setTripEvents(new TripEventsHandler() {
            @Override
            public void onSuccess() {
                showSuccessMessage();
            }

            @Override
            public void onError(GenericError error) {
                // The failure is shown, so the passenger knows the alert did not go.
                if (getActivity() != null && !isDetached()) {
                    String message = AppUtils.getGenericError(getActivity(), error);
                    Log.e(TAG, "error message " + message);
                    showErrorMessage(message);
                }
            }

        });

        // Fixed fallback payload used while no fix has arrived; otherwise StringUtils.locationText
        // builds the text from the current latitude and longitude.
        String userLocation = "{\"lat\": 7.422,\"long\":-72.084}";
        if (location != null) {
            userLocation = StringUtils.locationText(location.getLatitude(), location.getLongitude());
        }

        controller.sendPanicAlert(userLocation);
    }

    /**
     * Callbacks may arrive off the main thread, so the indicator and toast are posted to the UI
     * thread; nothing is shown once the fragment has left its activity.
     */
    private void showSuccessMessage() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    Toast.makeText(getActivity(), R.string.copy_panic_alert_sended, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Unlike showSuccessMessage this does no activity check itself; the only caller, onError,
     * performs it before calling.
     */
    private void showErrorMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLocationObtained(Location location) {
        // Each new fix replaces the previous one, so the panic alert always carries the most
        // recent location received.
        this.location = location;
    }
}
