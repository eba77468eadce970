/*
 * Hosts the main drawer screen. Once location permission is granted, it reads the stored user's
 * type, inflates the "Usuario" or "Conductor" menu, and shows that role's default fragment in the
 * container. Each drawer selection writes the single fragment field, and replaceFragment then
 * commits it; logout instead clears role-specific preferences and returns to MainActivity. The
 * menu button toggles the drawer, hides while the drawer slides and reappears when it closes. If
 * permission is missing at creation, setup waits until onRequestPermissionsResult reports a grant.
 */
package com.draratra.tao.modules.activities;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.databinding.ActivityMenuBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.modules.fragments.driver.DriverGetServiceFragment;
import com.draratra.tao.modules.fragments.driver.DriverHistoryFragment;
import com.draratra.tao.modules.fragments.map.ServiceMapFragment;
import com.draratra.tao.modules.fragments.user.CalculatorFragment;
import com.draratra.tao.modules.fragments.user.CouponFragment;
import com.draratra.tao.modules.fragments.user.HistoryFragment;
import com.draratra.tao.modules.fragments.user.ProfileFragment;
import com.draratra.tao.modules.fragments.user.UserClaimFragment;
import com.draratra.tao.utilities.LocationUtil;
import com.draratra.tao.utilities.PreferenceUtils;

public class MenuActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, View.OnClickListener {
    private static String TAG = MenuActivity.class.getName();

    private ActivityMenuBinding binding;
    /**
     * Screen to commit next; it stays null until a role or a menu item assigns it, and items that
     * pick no screen leave the previous one in place.
     */
    Fragment fragment = null;
    /**
     * Set in validateUserRole before the navigation listener is attached in initView, so every
     * selection and logout reads an already loaded role.
     */
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener or permission path touches the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        binding.buttonMenu.setOnClickListener(this);
        // Without permission nothing beyond the menu button is wired here; the menu and default
        // screen appear only after a grant calls initView.
        if (LocationUtil.getInstance(getApplicationContext()).isLocationPermissionGranted())
            initView();
        else
            LocationUtil.getInstance(getApplicationContext()).getPermissionsToUseLocation(this, binding.navigationView);
    }

    private void validateUserRole() {
        // Reads the user type from the stored user data, so the role comes from preferences and
        // not from this activity's intent.
        userType = PreferenceUtils.get().getUser().get(UserData.class).getUserType();
        initDefaultMenuByRole();
    }

    /**
     * A type other than the two listed inflates no menu and leaves fragment unchanged before
     * replaceFragment runs.
     */
    private void initDefaultMenuByRole() {
        switch (userType) {
            case "Usuario":
                binding.navigationView.inflateMenu(R.menu.menu_group_user);
                fragment = new ServiceMapFragment();
                break;
            case "Conductor":
                binding.navigationView.inflateMenu(R.menu.menu_group_driver);
                fragment = new DriverGetServiceFragment();
                break;
        }
        replaceFragment();
    }

    @Override
    public void onClick(View v) {
        validateDrawerLayoutStatus();
    }

    /**
     * Toggles the left drawer: closes it when open, opens it otherwise.
     */
    private void validateDrawerLayoutStatus() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawers();
        else
            binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Items that do not pick a new screen (about, share) leave fragment unchanged, so the
        // replace below re-commits the current screen.
        switch (id) {
            case R.id.navOrderService:
                fragment = new ServiceMapFragment();
                break;
            case R.id.navGetService:
                fragment = new DriverGetServiceFragment();
                break;
            case R.id.navCalculator:
                fragment = new CalculatorFragment();
                break;
            case R.id.navCoupon:
                fragment = new CouponFragment();
                break;
            case R.id.navHistory:
                // The same menu item gives users HistoryFragment and drivers
                // DriverHistoryFragment.
                fragment=getHistoryFragmentByRole();
                break;
            case R.id.navProfile:
                fragment = new ProfileFragment();
                break;
            case R.id.navClaim:
                fragment = new UserClaimFragment();
                break;
            // Logout leaves the finishing menu without committing a screen.
            case R.id.navLogout:
                closeSession();
                return true;
            case R.id.navAbout:
                // Opens the about page with whatever app handles an ACTION_VIEW of that URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_us_url))));
                break;
            case R.id.navShare:
                sharedApp();
                break;
        }
        // The screen is committed before the drawer closes, so the new content is already in place
        // as the drawer slides away.
        replaceFragment();
        binding.drawerLayout.closeDrawers();
        return true;
    }

    private void sharedApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.google_play_url));
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.download_tao_message));
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)));
    }

    /**
     * Any type other than "Conductor", including unknown ones, gets the user history screen.
     */
    private Fragment getHistoryFragmentByRole() {
        Fragment fragment;
        switch (userType) {
            case "Usuario":
                fragment=new HistoryFragment();
                break;
            case "Conductor":
                fragment=new DriverHistoryFragment();
                break;
            default:
                fragment=new HistoryFragment();
                break;
        }
        return fragment;
    }

    private void closeSession() {
        clearPreferencesByRole();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task,
        // and finish drops this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Only the preferences of the current role are cleared; an unknown type clears nothing.
     */
    private void clearPreferencesByRole() {
        switch (userType) {
            case "Usuario":
                PreferenceUtils.get().clearUserServicePreferences();
                break;
            case "Conductor":
                PreferenceUtils.get().clearDriverServicePreferences();
                break;
        }
    }

    /**
     * Uses the framework FragmentManager, and replace removes whatever fragment is in
     * frameLayoutContainer before adding the new one.
     */
    private void replaceFragment() {
        android.app.FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.frameLayoutContainer, fragment)
                .commit();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Hidden on every slide step, including while the drawer is closing, so onDrawerClosed is
        // what brings the button back.
        binding.buttonMenu.setVisibility(View.GONE);

    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        binding.buttonMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is shared with the permission request.
        if (requestCode == LocationUtil.LOCATION_PERMISSION_REQUEST && resultCode == RESULT_CANCELED) {
            // A cancelled result for the location request reconnects the location client and tells
            // the user why location is needed.
            LocationUtil.getInstance(getApplicationContext()).reconnectClient();
            Toast.makeText(getApplicationContext(), R.string.location_message, Toast.LENGTH_LONG).show();
        }
    }

    private void initView() {
        binding.buttonMenu.setVisibility(View.VISIBLE);
        // bringToFront keeps the floating menu button drawn above the fragment container.
        binding.buttonMenu.bringToFront();
        validateUserRole();
        // Listeners are attached after the role is loaded, so no selection can arrive while
        // userType is still null.
        binding.navigationView.setNavigationItemSelectedListener(this);
        binding.drawerLayout.addDrawerListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The same request code is checked in onActivityResult.
            case LocationUtil.LOCATION_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the full setup runs; on denial only a toast appears, and the
                    // screen stays without a menu or content.
                    initView();
                    Toast.makeText(getApplicationContext(), "Permiso de ubicación concedido", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Permiso de ubicación denegado, no puedes usar TAO", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
