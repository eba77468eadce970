/*
 * Walks the drawer items of the menu for the passenger and for the driver. Each item must open the
 * expected fragment or send the expected intent, and logout must clear the stored account and lead
 * back to the login. choose, opens and logsOut share one pattern: tap an item, idle the main
 * looper so the fragment transaction runs, then read the container. driverProfileOpens hosts its
 * fragment in a bare activity instead.
 */
package com.draratra.tao.jobs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.draratra.tao.AppTestCase;
import com.draratra.tao.R;
import com.draratra.tao.modules.activities.MainActivity;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.modules.fragments.driver.DriverGetServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverHistoryFragment;
import com.draratra.tao.modules.fragments.driver.DriverProfileFragment;
import com.draratra.tao.modules.fragments.login.LoginFragment;
import com.draratra.tao.modules.fragments.map.ServiceMapFragment;
import com.draratra.tao.modules.fragments.user.CalculatorFragment;
import com.draratra.tao.modules.fragments.user.CouponFragment;
import com.draratra.tao.modules.fragments.user.HistoryFragment;
import com.draratra.tao.modules.fragments.user.ProfileFragment;
import com.draratra.tao.modules.fragments.user.UserClaimFragment;
import com.draratra.tao.utilities.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuJobsTest extends AppTestCase {

    /**
     * Returns the fragment now in the menu's content container, or null if none is there.
     */
    private static Fragment screen(Activity menu) {
        return menu.getFragmentManager().findFragmentById(R.id.frameLayoutContainer);
    }

    /** Taps a drawer item. */
    private static void choose(Activity menu, int item) {
        ((NavigationView) menu.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        // Idling the main looper runs the fragment transaction that the item started.
        ShadowLooper.idleMainLooper();
    }

    private static void opens(Activity menu, int item, Class<? extends Fragment> screen) {
        choose(menu, item);
        assertEquals(screen, screen(menu).getClass());
    }

    /** Logout returns to the start, which shows the login because the account is gone. */
    private static void logsOut(Activity menu) {
        choose(menu, R.id.navLogout);
        // getNextStartedActivity consumes the recorded intent, so it is read once and reused to
        // build the start screen.
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        assertFalse(PreferenceUtils.get().getUser().isSet());
        // The start screen is built from that intent; with no stored user it must end on the login
        // fragment.
        Activity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.layout_account_container) instanceof LoginFragment);
    }

    /** Passenger: each item opens its screen, about and share their intents, then logout. */
    @Test
    public void passengerMenu() {
        signIn(PASSENGER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        opens(menu, R.id.navCalculator, CalculatorFragment.class);
        opens(menu, R.id.navCoupon, CouponFragment.class);
        opens(menu, R.id.navHistory, HistoryFragment.class);
        opens(menu, R.id.navProfile, ProfileFragment.class);
        opens(menu, R.id.navClaim, UserClaimFragment.class);
        opens(menu, R.id.navOrderService, ServiceMapFragment.class);

        // About must open its link with a view intent, and share must wrap a send intent carrying
        // the store link in a chooser.
        choose(menu, R.id.navAbout);
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(app().getString(R.string.about_us_url), about.getDataString());
        choose(menu, R.id.navShare);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app().getString(R.string.google_play_url), share.getStringExtra(Intent.EXTRA_TEXT));

        // A coupon is stored before logout so the test can check that logout removes it too.
        PreferenceUtils.get().getCoupon().set("TAO123");
        logsOut(menu);
        assertFalse(PreferenceUtils.get().getCoupon().isSet());
    }

    /** Driver: its own history and get-service screens, then logout. */
    @Test
    public void driverMenu() {
        signIn(DRIVER);
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The offer checks sent on opening are answered (no waiting trip) before the driver moves on.
        waitUntil(() -> ShadowLog.getLogsForTag("CHECK_SERVICE").size() >= 3);
        opens(menu, R.id.navHistory, DriverHistoryFragment.class);
        opens(menu, R.id.navGetService, DriverGetServiceFragment.class);
        // Returning to get-service sends further checks, and at least six must be logged in all
        // before logout.
        waitUntil(() -> ShadowLog.getLogsForTag("CHECK_SERVICE").size() >= 6);
        logsOut(menu);
    }

    /** The driver profile screen opens with its layout (no screen of the app opens it yet). */
    @Test
    public void driverProfileOpens() {
        // A plain Activity hosts the fragment in the system content view, with a direct
        // transaction and a looper idle to create its view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DriverProfileFragment profile = DriverProfileFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, profile).commit();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(profile.getView()).contains("Perfil del conductor"));
    }
}
