package com.draratra.tao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratra.tao.api.RESTClient;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.PreferenceUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in backend listens where the app's settings point, location
 * is allowed, and the main looper is driven while the app's HTTP answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    protected static final String PASSENGER = "pasajero@tao.co";
    protected static final String DRIVER = "conductor@tao.co";
    protected static final String PASSWORD = "clave123";

    private final BackendServer server = new BackendServer();

    @Before
    public void startBackend() throws IOException {
        // The port is taken from api_base_url, so the app's own calls reach this server unchanged.
        // Uri.getPort gives -1 when the URL has no explicit port.
        server.start(Uri.parse(app().getString(R.string.api_base_url)).getPort());
        // Granted before every test, as screens that ask for location would otherwise see it
        // denied.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopBackend() {
        // Stopped after every test so the next test can start on the same port.
        server.stop();
    }

    /** Signs in through the app's own login call, which stores the account as the login screen does. */
    protected static void signIn(String email) {
        // One-element array, so the anonymous callback can set it while the local stays final.
        final boolean[] done = {false};
        UserApiController controller = new UserApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(GenericError error) {
                // Runs on the main looper inside waitUntil. AssertionError is not an Exception, so
                // waitUntil does not wrap it.
                fail("sign-in refused");
            }
        });
        controller.loginUser(email, PASSWORD);
        waitUntil(() -> done[0]);
    }

    /** Posts a form to the stand-in backend as another phone (the other party of a trip) would. */
    protected static String backend(String path, String... keysAndValues) throws IOException {
        // Every form starts with app_reference=TEO. keysAndValues goes in key/value pairs; an odd
        // count throws ArrayIndexOutOfBoundsException. Only values are URL-encoded.
        StringBuilder form = new StringBuilder("app_reference=TEO");
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.append('&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(app().getString(R.string.api_base_url) + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing to the output stream turns the request into a POST.
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\A" delimiter reads the whole body as one token. An empty body throws
            // NoSuchElementException, and a status of 400 or more makes getInputStream throw
            // IOException.
            return body.useDelimiter("\\A").next();
        }
    }

    /** Signs the passenger in and orders a trip through the app's own call; gives the trip id. */
    protected static String orderTrip() {
        return orderTrip("Parque de la 93", new LatLng(4.6766, -74.0483));
    }

    /** Orders a trip from the passenger's phone to the given destination, none for null. */
    protected static String orderTrip(String destination, LatLng dropOffPoint) {
        signIn(PASSENGER);
        final boolean[] created = {false};
        TripApiController controller = new TripApiController();
        controller.setTripEvents(new TripEventsHandler() {
            @Override
            public void onSuccess() {
                created[0] = true;
            }
        });
        controller.createTrip("Cl. 85 #15-20", destination, new LatLng(4.67, -74.05), dropOffPoint);
        waitUntil(() -> created[0]);
        // Read back from the stored trip state, so this is "" if nothing was stored.
        return PreferenceUtils.get().getTripId().get();
    }

    /** What the stand-in server kept of one kind (cards, claims, cancelReasons, ratings, panicAlerts). */
    protected <T> T stored(String kind) {
        // Private fields are read by name, so renaming appApi or a kind's field breaks only at run
        // time.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "appApi"), kind);
    }

    /** Orders a trip as the passenger's phone does, requested the given seconds ago; gives its id. */
    public static String passengerOrders(String origin, String business, long secondsAgo) throws IOException {
        return json(backend("trip/create", "Usuario", "1", "Direccion_origen", origin, "Direccion_destino", "Parque de la 93",
                "Coor_origen_usuario", "{\"lat\": 4.67,\"long\": -74.05}", "Coor_destino_usuario", "{\"lat\": 4.6766,\"long\": -74.0483}",
                "Fecha_solicitud", String.valueOf(System.currentTimeMillis() / 1000 - secondsAgo), "Estado_servicio", "Servicio En Espera",
                "business_identifier", business, "perHours", "false", "is_airport_service", "false", "paymentMethod", "Default"))
                .get("tripIdentifier").getAsString();
    }

    /** The trip as the server keeps it. */
    public static JsonObject tripOnServer(String tripId) throws IOException {
        // Throws IndexOutOfBoundsException when tripData comes back empty.
        return json(backend("trip/info", "tripIdentifier", tripId)).getAsJsonArray("tripData").get(0).getAsJsonObject();
    }

    public static JsonObject json(String text) {
        return new Gson().fromJson(text, JsonObject.class);
    }

    /** Lets five seconds pass (open requests answered), then gives a fix stamped with the new clock, as the GPS does. */
    public static void driveTo(double latitude, double longitude) {
        // Open requests are answered before the clock moves, so their callbacks see the old time.
        settle();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Stamped with the advanced clock so the fix counts as fresh. giveLocation leaves this
        // unset.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until no request of the app is left open. */
    public static void settle() {
        ShadowLooper.idleMainLooper();
        // Read by reflection from the private static field. runningCallsCount counts asynchronous
        // calls still in flight.
        OkHttpClient client = ReflectionHelpers.getStaticField(RESTClient.class, "httpClient");
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs the callbacks that the last answers posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Ten seconds of wall clock, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    fail("condition not reached");
                ShadowLooper.idleMainLooper();
                // The sleep leaves time for the OkHttp threads to deliver answers.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition surface as test failures.
            throw new AssertionError(e);
        }
    }

    /** Gives a location fix, as the phone's GPS would. */
    protected static void giveLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a user reads on the view tree: text, else hint, of each shown TextView. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree, as no child is visited.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint counts only when the text is empty.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0)
                out.append('[').append(view.getClass().getSimpleName()).append("] ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    protected static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a width or height of 0, i.e. before the
        // window has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the directory the tests run in.
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
