/*
 * Tracks a user's requested trip by polling its status and switching the shown view to match. A
 * Handler reruns mStatusChecker every mInterval ms; each run asks TripApiController for the
 * status, and the answer arrives through tripHandlerEvent. UpdateTripStatus acts only when the
 * text differs from currentStatus, and otherwise counts repeats toward a reminder notification.
 * Each status name maps to a number that selects a view, a local notification, a status change
 * request, or finishing the activity. The waiting-driver view uses the support fragment manager
 * and the others the framework one, and onResume/onPause report visibility to App, which gates
 * view swaps.
 */
package com.draratra.tao.modules.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.app.App;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.modules.fragments.user.UserServiceAtCourseFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverFragment;
import com.draratra.tao.modules.fragments.user.WaitingDriverOnOriginFragment;
import com.draratra.tao.utilities.NotificationUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class ServiceStatusActivity extends BaseActivity {

    private static final String TAG = ServiceStatusActivity.class.getName();

    /**
     * Shared by the polling loop; its results reach tripHandlerEvent, attached in initListeners.
     */
    private TripApiController tripApiController = new TripApiController();
    /**
     * Starts empty, so the first non-empty status reported is always treated as a change.
     */
    private String currentStatus = "";
    private Handler mHandler;
    /**
     * Delay in milliseconds between the end of one poll run and the next.
     */
    private int mInterval = 5000;
    /**
     * Counts consecutive polls with an unchanged status; reset on a status change and after a
     * repeated notification.
     */
    private Integer repeatingNotificationCounter = 0;
    /**
     * True only after "Servicio Separado" and reset by every status change, so onResume shows the
     * waiting-driver view that was skipped while the screen was hidden.
     */
    private boolean isServiceSeparated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_status);
        initListeners();
        // Shows the waiting-for-service view before any status has arrived.
        showWaitingServiceView();
    }


    private void initListeners() {
        // Guard so a second call cannot start a second polling loop on a new Handler.
        if (mHandler == null)
            initTimer();
        tripApiController.setTripEvents(tripHandlerEvent);
    }


    private void initTimer() {
        mHandler = new Handler();
        startRepeatingTask();
    }

    Runnable mStatusChecker = new Runnable() {

        @Override
        public void run() {
            try {
                checkServiceStatus();

            } finally {
                // Scheduling in finally queues the next poll even when checkServiceStatus throws.
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startRepeatingTask() {
        // The first check runs at once on the calling thread; later ones follow mInterval apart.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Drops any queued poll; called when the rating screen opens and on destroy.
        mHandler.removeCallbacks(mStatusChecker);
    }

    private void checkServiceStatus() {
        tripApiController.checkTripStatus();
    }

    @Override
    protected void onDestroy() {
        // Polling stops before destruction so no queued run fires on a finished activity.
        stopRepeatingTask();
        super.onDestroy();
    }

    TripEventsHandler tripHandlerEvent = new TripEventsHandler() {

        @Override
        public void UpdateTripStatus(String status) {
            Log.d(TAG, "Current status ".concat(status));
            if (!currentStatus.equals(status)) {
                currentStatus = status;
                repeatingNotificationCounter = 0;
                validateServiceStatus(status);
            } else {
                // Example: the status stays "Conductor en Origen"; unchanged reports raise the
                // counter 1 through 5, the fifth sends a reminder and resets it, so one goes out
                // per five repeats, about every 25 s at 5000 ms.
                repeatingNotificationCounter++;
                // Repeat the notification after five unchanged status checks
                if (repeatingNotificationCounter.equals(5))
                    showRepatingNotifications(status);
            }

        }

        @Override
        public void onSuccess() {
            // A successful status change, such as the one requested by initServiceInCourse,
            // switches to the in-course view.
            serviceInCourse();
        }

        @Override
        public void onError(GenericError error) {
            super.onError(error);
        }
    };

    private void validateServiceStatus(String status) {
        // -1 marks an unknown status; "Conductor en Destino" maps to 6, which has no case either,
        // so both only reset isServiceSeparated.
        int statusValue = -1;
        isServiceSeparated = false;
        switch (status) {
            case "Servicio Separado":
                statusValue = 1;
                break;
            case "Servicio En Espera":
                statusValue = 0;
                break;
            case "Conductor en Origen":
                statusValue = 2;
                break;
            case "Servicio En Curso":
                statusValue = 3;
                break;
            case "Servicio Cancelado":
                statusValue = 4;
                break;
            case "Codigo Confirmado":
                statusValue = 5;
                break;
            case "Conductor en Destino":
                statusValue = 6;
                break;
            case "Servicio Finalizado":
                statusValue = 7;
                break;
        }
        switch (statusValue) {
            case 0:
                showWaitingServiceView();
                break;
            case 1:
                isServiceSeparated = true;
                NotificationUtils.getInstance(getApplicationContext()).showLocalNotification(this, getString(R.string.app_name), getString(R.string.ln_service_separate_content_text));
                // The notification is always shown, but the view changes only while visible;
                // otherwise onResume does it via isServiceSeparated.
                if (App.isActivityVisible())
                    showWaitingDriverView();
                break;
            case 2:
                showDriverAtOrigin();
                break;
            case 3:
                serviceInCourse();
                break;
            case 4:
                cancelService();
                break;
            case 5:
                showInServiceView();
                break;
            // Stops polling and opens the rating screen, then this screen closes.
            case 7:
                showRateView();
                finish();
                break;
            default:
                break;
        }
    }

    private void showDriverAtOrigin() {
        NotificationUtils.getInstance(getApplicationContext()).showLocalNotification(this, getString(R.string.app_name), getString(R.string.ln_driver_arrive_content_text));
        // Unlike the "separated" case, no flag is set, so a hidden screen keeps its old view after
        // resuming.
        if (App.isActivityVisible())
            showWaitingDriverView();
    }


    private void showInServiceView() {
        if (App.isActivityVisible())
            showWaitingDriverView();
        // Requests the "Servicio En Curso" status; its onSuccess then calls serviceInCourse.
        initServiceInCourse();
    }

    private void serviceInCourse() {
        // The driver's view is in the support manager, which this replace does not reach.
        android.support.v4.app.Fragment driverView = getSupportFragmentManager().findFragmentById(R.id.activity_service_status);
        if (driverView != null)
            getSupportFragmentManager().beginTransaction().remove(driverView).commitAllowingStateLoss();
        // Callbacks may arrive after state is saved, and commitAllowingStateLoss avoids the
        // exception a plain commit would throw then.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_service_status, UserServiceAtCourseFragment.newInstance())
                .commitAllowingStateLoss();
    }

    private void initServiceInCourse() {
        // A separate controller for the change request, reporting to the same handler as the
        // polling one.
        TripApiController tripApiController = new TripApiController();
        tripApiController.setTripEvents(tripHandlerEvent);
        tripApiController.changeTripStatus("Servicio En Curso");
    }

    private void showWaitingDriverView() {
        // Uses the support fragment manager, unlike the other views, which use the framework one,
        // so the framework view shown in the container is removed first.
        android.app.Fragment shown = getFragmentManager().findFragmentById(R.id.activity_service_status);
        if (shown != null)
            getFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_service_status, WaitingDriverOnOriginFragment.newInstance());
        transaction.commitAllowingStateLoss();
    }

    private void showWaitingServiceView() {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_service_status, WaitingDriverFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showRateView() {
        stopRepeatingTask();
        startActivity(new Intent(getApplicationContext(), RateServiceActivity.class));

    }

    private void cancelService() {
        NotificationUtils.getInstance(getApplicationContext()).showLocalNotification(this, getString(R.string.app_name), getString(R.string.ln_service_canceled_content_text));
        // Stored trip preferences are cleared before the screen closes, after the user is
        // notified.
        PreferenceUtils.get().clearCancelServicePreferences();
        finish();
    }

    private void showRepatingNotifications(String status) {
        // Only "Conductor en Origen" gets a reminder, but the counter resets for any status that
        // reaches five repeats.
        switch (status) {
            case "Conductor en Origen":
                NotificationUtils.getInstance(getApplicationContext()).showLocalNotification(this, getString(R.string.app_name), getString(R.string.ln_driver_arrive_content_text));
                break;
        }
        repeatingNotificationCounter = 0;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen visible, which lets later status changes swap views directly.
        App.activityResumed();
        // Replays the waiting-driver view skipped while the screen was hidden.
        if (isServiceSeparated)
            showWaitingDriverView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.activityPaused();
    }
}
