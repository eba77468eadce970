package com.draratra.tao.modules.activities;

import android.app.Fragment;
import android.os.Bundle;

import com.draratra.tao.R;
import com.draratra.tao.handlers.DriverTripStatus;
import com.draratra.tao.modules.fragments.driver.DriverCodeConfirmationFragment;
import com.draratra.tao.modules.fragments.driver.DriverDrivingToOriginFragment;
import com.draratra.tao.modules.fragments.driver.DriverResumeServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverServiceAtCourseFragment;

/**
 * Driver's trip once taken: driving to the origin, code confirmation, trip in course and the
 * summary. Each step's fragment reports the new status through validateServiceStatus.
 */
public class DriverServiceStatusActivity extends BaseActivity implements DriverTripStatus {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_service_status);
        // The trip always opens at driving to the origin. savedInstanceState is not checked, so a
        // recreated activity replaces any restored step with this one.
        DriverDrivingToOriginFragment fragment = DriverDrivingToOriginFragment.newInstance();
        // Each step that reports a status needs this host set before it is shown.
        fragment.setDriverTripStatus(this);
        replaceFragment(fragment);
    }

    @Override
    public void validateServiceStatus(String status) {
        // A null status throws NullPointerException in a string switch; unknown text changes
        // nothing.
        switch (status) {
            case "Conductor en Origen":
                DriverCodeConfirmationFragment codeConfirmationFragment = DriverCodeConfirmationFragment.newInstance();
                codeConfirmationFragment.setDriverTripStatus(this);
                replaceFragment(codeConfirmationFragment);
                break;
            case "Servicio En Curso":
                DriverServiceAtCourseFragment serviceAtCourseFragment = DriverServiceAtCourseFragment.newInstance();
                serviceAtCourseFragment.setDriverTripStatus(this);
                replaceFragment(serviceAtCourseFragment);
                break;
            case "Servicio Finalizado":
                // The summary ends the trip by itself, it reports no further status.
                replaceFragment(DriverResumeServiceFragment.newInstance());
                break;
        }
    }

    /**
     * Status changes may come while the activity is in the background, so state loss is allowed.
     */
    private void replaceFragment(Fragment fragment) {
        // Replace keeps one step in the container, and no step is added to the back stack.
        getFragmentManager().beginTransaction()
                .replace(R.id.driver_service_status_container, fragment)
                .commitAllowingStateLoss();
    }
}
