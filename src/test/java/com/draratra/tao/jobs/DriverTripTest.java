package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.DriverServiceStatusActivity;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.driver.DriverCodeConfirmationFragment;
import com.draratra.tao.modules.fragments.driver.DriverResumeServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverServiceAtCourseFragment;
import com.draratra.tao.modules.services.LocationTrackService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriverTripTest extends AppTestCase {

    @Test
    public void takesAndDrivesATrip() throws Exception {
        backend("trip/create", "Usuario", "1", "Direccion_origen", "Cl. 85 #15-20", "Direccion_destino", "Parque de la 93",
                "Coor_origen_usuario", "{\"lat\": 4.67,\"long\": -74.05}", "Coor_destino_usuario", "{\"lat\": 4.6766,\"long\": -74.0483}",
                "Fecha_solicitud", String.valueOf(System.currentTimeMillis() / 1000), "Estado_servicio", "Servicio En Espera",
                "business_identifier", "0", "perHours", "false", "is_airport_service", "false", "paymentMethod", "Default");
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        giveLocation(4.66, -74.06);
        waitUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(DriverServiceStatusActivity.class.getName(), next.getComponent().getClassName());

        Activity status = Robolectric.buildActivity(DriverServiceStatusActivity.class, next).setup().get();
        waitUntil(() -> "Ana Pasajera".equals(((TextView) status.findViewById(R.id.textView_passenger_name)).getText().toString()));
        giveLocation(4.668, -74.051);
        screenshot(status, "j21-to-origin");
        status.findViewById(R.id.button_arrive).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverCodeConfirmationFragment);
        ((EditText) status.findViewById(R.id.editText_code)).setText("67");
        status.findViewById(R.id.button_verify_code).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverServiceAtCourseFragment);
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) System.out.println("SERVICE " + i);
        ServiceController<LocationTrackService> tracking = Robolectric.buildService(LocationTrackService.class).create();
        giveLocation(4.670, -74.050);
        giveLocation(4.673, -74.049);
        giveLocation(4.6766, -74.0483);
        status.findViewById(R.id.button_end_service).performClick();
        waitUntil(() -> status.getFragmentManager().findFragmentById(R.id.driver_service_status_container) instanceof DriverResumeServiceFragment);
        tracking.destroy();
        System.out.println(texts(status.getWindow().getDecorView()));
        screenshot(status, "j21-summary");
        status.findViewById(R.id.button_resume_service).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
}
