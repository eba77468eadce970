package com.draratra.tao.modules.activities;

import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.ApplicationVarsApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.databinding.ActivityAccountBinding;
import com.draratra.tao.handlers.NavigationRegister;
import com.draratra.tao.modules.fragments.forgot.ForgotPassFragment;
import com.draratra.tao.modules.fragments.login.LoginFragment;
import com.draratra.tao.modules.fragments.register.RegisterFragment;
import com.draratra.tao.modules.fragments.splash.NewVersionAvailable;
import com.draratra.tao.modules.fragments.splash.SplashFragment;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.PreferenceUtils;

/**
 * Launcher. Shows the splash while the server's app version is asked, then the new version
 * screen, the menu (when a user is stored) or the login. Hosts the login, register and forgot
 * password screens.
 */
public class MainActivity extends BaseActivity implements NavigationRegister {

    private ActivityAccountBinding binding;
    /**
     * Its callback captures MainActivity.this, so it lives only as long as the activity.
     */
    private ApplicationVarsApiController applicationVarsApiController = new ApplicationVarsApiController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        // Shown before the request so the screen is filled while the answer is awaited.
        replaceFragment(SplashFragment.newInstance());
        checkApplicationVersion();
    }

    /**
     * The splash stays until the version answer arrives.
     */
    private void checkApplicationVersion() {
        // The callback is set before the request so the answer always finds a handler.
        applicationVarsApiController.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                // The controller stores the server's version before calling back.
                if (!PreferenceUtils.get().getAppVersion().get().equals(AppUtils.getCurrentVersion(MainActivity.this)))
                    replaceFragment(NewVersionAvailable.newInstance());
                else
                    showStartScreen();
            }

            @Override
            public void onError(GenericError error) {
                // Without an answer the app goes on as if the version matched.
                Toast.makeText(getApplicationContext(), AppUtils.getGenericError(MainActivity.this, error), Toast.LENGTH_LONG).show();
                showStartScreen();
            }
        });
        // Any server version other than the installed versionName, including "" when the package
        // cannot be read, leads to the new version screen.
        applicationVarsApiController.getApplicationVersion();
    }

    /**
     * Menu when a user is stored, else the login.
     */
    private void showStartScreen() {
        // A stored user skips the login, and finish keeps the launcher off the back stack.
        if (PreferenceUtils.get().getUser().isSet()) {
            startActivity(new Intent(getApplicationContext(), MenuActivity.class));
            finish();
        } else {
            replaceFragment(LoginFragment.newInstance());
        }
    }

    private void replaceFragment(Fragment fragment) {
        // Replace leaves a single fragment in the container, which onActivityResult looks up by
        // the same id.
        getFragmentManager().beginTransaction()
                .replace(binding.layoutAccountContainer.getId(), fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 0 login, 1 register, 2 forgot password.
     */
    @Override
    public void changeToFragment(int position) {
        // Any other position is ignored and the current screen stays.
        switch (position) {
            case 0:
                replaceFragment(LoginFragment.newInstance());
                break;
            case 1:
                replaceFragment(RegisterFragment.newInstance());
                break;
            case 2:
                replaceFragment(ForgotPassFragment.newInstance());
                break;
        }
    }

    /**
     * Shows the login filled with these values; it logs in at once.
     */
    @Override
    public void changeToLoginParams(String email, String password) {
        replaceFragment(LoginFragment.newInstance(email, password));
    }

    /**
     * Hands the result to the shown fragment, which dispatches on the Facebook or Twitter code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shown fragment gets every result whatever its request code; nothing is forwarded
        // when the container is empty.
        Fragment fragment = getFragmentManager().findFragmentById(binding.layoutAccountContainer.getId());
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }
}
