/*
 * Runs the account screens of MainActivity end to end under Robolectric against the backend: the
 * splash and version check, login for each role, registration, password recovery and social
 * sign-in. Helpers find the fragment in the account container, type into views and tap them. They
 * idle the main looper after a tap so the click's posted work runs, and they follow the intent the
 * activity starts into a built MenuActivity. Assertions read toasts, the latest dialog, stored
 * preferences and started intents. waitUntil is used wherever the result depends on a server
 * answer.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.modules.activities.MainActivity;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.driver.DriverGetServiceFragment;
import com.draratra.tao.modules.fragments.forgot.ForgotPassFragment;
import com.draratra.tao.modules.fragments.login.LoginFragment;
import com.draratra.tao.modules.fragments.map.ServiceMapFragment;
import com.draratra.tao.modules.fragments.register.RegisterFragment;
import com.draratra.tao.modules.fragments.splash.NewVersionAvailable;
import com.draratra.tao.modules.fragments.splash.SplashFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestCase {

    private static Fragment screen(Activity main) {
        // The fragment in the account container shows which account screen is current.
        return main.getFragmentManager().findFragmentById(R.id.layout_account_container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        // Running the main looper after the click lets posted work such as fragment changes and
        // toasts happen before the next assertion. Server answers still need waitUntil.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity openLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> screen(main) instanceof LoginFragment);
        return main;
    }

    private static void logIn(Activity main, String email, String password) {
        type(main, R.id.editText_email, email);
        type(main, R.id.editText_password, password);
        tap(main, R.id.button_login);
    }

    /** The menu the activity went on to. */
    private static Intent menuStartedBy(Activity activity) {
        // Waits for a started intent, then consumes it with getNextStartedActivity so later checks
        // see only newer intents, and fails unless the intent targets MenuActivity.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Activity menuAfter(Activity activity) {
        // Builds the menu from the same intent, so it gets whatever extras the login screen put in
        // it.
        return Robolectric.buildActivity(MenuActivity.class, menuStartedBy(activity)).setup().get();
    }

    private static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The splash shows the installed version until the server answers; then login, or the menu for a stored user. */
    @Test
    public void startShowsSplashThenLoginOrMenu() {
        // Reflection reaches the appApi object inside the test case's server field. Holding its
        // monitor while building the activity fixes the splash state long enough to check it.
        Object api = ReflectionHelpers.getField(ReflectionHelpers.getField(this, "server"), "appApi");
        Activity main;
        synchronized (api) { // the stand-in answers only once this is released
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(screen(main) instanceof SplashFragment);
            assertEquals("Versión 1.0.0", text(main, R.id.textView_app_version));
        }
        // After release, the version answer moves the screen to login because no user is stored.
        // Once signIn has stored one, a new MainActivity starts the menu and finishes itself.
        waitUntil(() -> screen(main) instanceof LoginFragment);
        signIn(PASSENGER);
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        menuStartedBy(again);
        assertTrue(again.isFinishing());
    }

    /** A server version other than the installed one blocks the app, even with a stored user. */
    @Test
    public void newServerVersionShowsNewVersionScreen() throws Exception {
        signIn(PASSENGER);
        // Copies the default seed with app_version changed from 1.0.0 to 2.0.0 into a temp file,
        // then serves it from a new backend on the API port, so only the server version differs.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_SEED)), StandardCharsets.UTF_8)
                .replace("\"app_version\": \"1.0.0\"", "\"app_version\": \"2.0.0\"").getBytes(StandardCharsets.UTF_8));
        stopBackend();
        BackendServer newer = new BackendServer(seed.toString());
        newer.start(Uri.parse(app().getString(R.string.api_base_url)).getPort());
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> screen(main) instanceof NewVersionAvailable);
            assertEquals("Versión 1.0.0", text(main, R.id.textView_app_version));
            // The positive button ends with the server's version, while the version text keeps the
            // installed one. No activity is started although a user is stored.
            String button = ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
            assertTrue(button, button.endsWith(" 2.0.0"));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            newer.stop();
        }
    }

    /** Empty fields and a wrong password are refused; each role gets its own menu. */
    @Test
    public void logsInToTheMenuOfTheRole() {
        Activity main = openLogin();
        // A lone space counts as empty for either field, and these toasts are checked at once. The
        // wrong password needs the server's answer, hence the waitUntil.
        logIn(main, " ", "");
        assertEquals("Ingresa tu usuario o correo electrónico.", latestToast());
        logIn(main, PASSENGER, " ");
        assertEquals("Ingresa tu contraseña.", latestToast());
        logIn(main, PASSENGER, "otra");
        waitUntil(() -> "Usuario o contraseña incorrectos".equals(latestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        logIn(main, PASSENGER, PASSWORD);
        Activity menu = menuAfter(main);
        // The passenger's menu opens on the service map and offers the order-service item.
        assertTrue(menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof ServiceMapFragment);
        assertNotNull(((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().findItem(R.id.navOrderService));

        // Back from the menu is the same login screen; the driver signs in there.
        logIn(main, DRIVER, PASSWORD);
        Activity driverMenu = menuAfter(main);
        // The driver's menu opens on the get-service screen and has the get-service item but not
        // the order-service one.
        assertTrue(driverMenu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer) instanceof DriverGetServiceFragment);
        NavigationView driverNav = driverMenu.findViewById(R.id.navigationView);
        assertNotNull(driverNav.getMenu().findItem(R.id.navGetService));
        assertNull(driverNav.getMenu().findItem(R.id.navOrderService));
    }

    /** Missing fields, then unequal passwords, are listed; a full form registers and logs in. */
    @Test
    public void registersAndIsLoggedIn() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = screen.get();
        waitUntil(() -> screen(main) instanceof LoginFragment);
        tap(main, R.id.button_sign_up);
        assertTrue(screen(main) instanceof RegisterFragment);
        tap(main, R.id.btn_sign_up);
        // Submitting the empty form lists every missing field, one per line, in form order.
        assertEquals("Nombres\nCelular\nCorreo electrónico\nNúmero de documento\nContraseña\n", dialogMessage());

        ((Spinner) main.findViewById(R.id.documents_types)).setSelection(2);
        type(main, R.id.et_name, "Luis Nuevo");
        type(main, R.id.et_movil, "3205551234");
        type(main, R.id.et_email, "luis@tao.co");
        type(main, R.id.et_document_id, "555666");
        type(main, R.id.et_password, "secreta1");
        type(main, R.id.et_confirm_password, "secreta2");
        tap(main, R.id.btn_sign_up);
        // With every field filled, only the password mismatch is listed.
        assertEquals("Las contraseñas no coinciden\n", dialogMessage());

        type(main, R.id.et_confirm_password, "secreta1");
        tap(main, R.id.btn_sign_up);
        // A successful registration also logs in: the menu is started and the stored user carries
        // the new data and the role "Usuario".
        menuStartedBy(main);
        assertEquals("Tu cuenta fue creada con éxito.", latestToast());
        UserData user = PreferenceUtils.get().getUser().get(UserData.class);
        assertEquals("luis@tao.co", user.getUsername());
        assertEquals("Luis Nuevo", user.getNombre());
        assertEquals("3", user.getTipo_documento());
        assertEquals("Usuario", user.getUserType());

        // Back on the login, another account is made though the screen is gone before the answer.
        tap(main, R.id.button_sign_up);
        type(main, R.id.et_name, "Eva Nueva");
        type(main, R.id.et_movil, "3205554321");
        type(main, R.id.et_email, "eva@tao.co");
        type(main, R.id.et_document_id, "777888");
        type(main, R.id.et_password, "secreta3");
        type(main, R.id.et_confirm_password, "secreta3");
        main.findViewById(R.id.btn_sign_up).performClick();
        // The activity is destroyed before the register answer arrives. settle() lets the request
        // finish, and logging in at the backend with the new credentials shows the account was
        // still created.
        screen.pause().stop().destroy();
        settle();
        assertTrue(backend("user/login", "username", "eva@tao.co", "password", "secreta3").contains("\"reason\":\"success\""));
    }

    /** A malformed email is refused, a known one confirmed. */
    @Test
    public void forgotPassword() {
        Activity main = openLogin();
        tap(main, R.id.button_forgot_password);
        assertTrue(screen(main) instanceof ForgotPassFragment);
        type(main, R.id.et_email, "pasajero.tao.co");
        tap(main, R.id.btn_change_password);
        assertEquals("Ingresa un correo electrónico válido.", latestToast());
        type(main, R.id.et_email, PASSENGER);
        tap(main, R.id.btn_change_password);
        waitUntil(() -> "Te enviamos un correo para recuperar tu contraseña.".equals(latestToast()));

        // Clearing toasts makes the later assertNull see only what this second request produces.
        ShadowToast.reset();
        main.findViewById(R.id.btn_change_password).performClick();
        // Going back right after the request means the answer lands after the screen has left. It
        // must neither toast nor bring the recovery screen back.
        main.findViewById(R.id.btn_back).performClick();
        main.getFragmentManager().executePendingTransactions();
        settle();
        assertTrue(screen(main) instanceof LoginFragment);
        assertNull(latestToast());
    }

    /** Facebook opens its login activity; Twitter's failure is only logged. */
    @Test
    public void socialSignIn() {
        Activity main = openLogin();
        tap(main, R.id.button_facebook_login);
        // The first social button starts the SDK's login activity.
        assertEquals("com.facebook.FacebookActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main, R.id.button_twitter_login);
        // The second social button only logs one error under its tag, and no activity, toast or
        // screen change follows.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TwitterKit");
        assertEquals(1, logs.size());
        assertEquals("El inicio de sesión con Twitter no está disponible", logs.get(0).throwable.getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(latestToast());
        assertTrue(screen(main) instanceof LoginFragment);
    }
}
