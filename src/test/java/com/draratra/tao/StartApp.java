package com.draratra.tao;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draratra.tao.modules.activities.MainActivity;
import com.draratra.tao.modules.fragments.splash.SplashFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: opens the app from its launcher activity with the stand-in backend running,
 * waits for its first screen, prints the texts on it and writes target/screenshots/start.png.
 * With -Dlogin=email:password it logs in through the login screen and shows the menu instead.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity shown = activity;
        // The splash stays until the backend answers, so texts read any earlier would be the
        // splash's and not the first real screen's.
        waitUntil(() -> !(activity.getFragmentManager().findFragmentById(R.id.layout_account_container) instanceof SplashFragment));
        String login = System.getProperty("login", "");
        // Only a value with a colon logs in. split(":") keeps just the first two parts, so a
        // password with a colon is cut at it.
        if (login.contains(":")) {
            ((EditText) activity.findViewById(R.id.editText_email)).setText(login.split(":")[0]);
            ((EditText) activity.findViewById(R.id.editText_password)).setText(login.split(":")[1]);
            activity.findViewById(R.id.button_login).performClick();
            // The login answer arrives asynchronously, so the test polls for the started activity
            // instead of reading it at once.
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent menu = shadowOf(activity).getNextStartedActivity();
            // Robolectric only records the started intent. The next activity is built from it here
            // so it gets the same extras.
            shown = Robolectric.buildActivity(Class.forName(menu.getComponent().getClassName())
                    .asSubclass(Activity.class), menu).setup().get();
        }
        System.out.println("== " + shown.getClass().getSimpleName());
        System.out.print(texts(shown.getWindow().getDecorView()));
        System.out.println("== screenshot: " + screenshot(shown, "start").getAbsolutePath());
    }
}
