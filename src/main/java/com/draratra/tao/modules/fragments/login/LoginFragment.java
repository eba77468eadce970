/*
 * Signs a user in with email and password or through the Facebook and Twitter buttons, and every
 * path ends in loginAction. Credentials come from the edit texts (login button or the IME Go
 * action), or from the arguments of newInstance(email, password), which start a login as soon as
 * the view is created. They can also come from social data delivered to onSuccessData. loginAction
 * validates, shows a progress dialog and calls UserApiController.loginUser. On success it saves
 * the email and opens MenuActivity; on error it closes the progress and toasts the message.
 * onActivityResult forwards sign-in results to the Facebook callback manager or the Twitter
 * button.
 */
package com.draratra.tao.modules.fragments.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentLoginBinding;
import com.draratra.tao.domain.database.models.User;
import com.draratra.tao.handlers.NavigationRegister;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.ValidationsUtils;

import java.util.Arrays;

public class LoginFragment extends FragmentView
        implements View.OnClickListener, TextView.OnEditorActionListener, UserApiController.SocialNetworkListener{

    /**
     * Also returned by getName.
     */
    public static final String TAG = LoginFragment.class.getName();
    /**
     * Argument keys written by newInstance(email, password) and read back in onCreate.
     */
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    private NavigationRegister navigationListener;
    /**
     * onActivityResult compares the request code with this value to hand the result to
     * callbackManager, and with TWITTER_REQUEST to hand it to the Twitter button.
     */
    public static final int FACEBOOK_REQUEST = 64206;
    public static final int TWITTER_REQUEST = 140;

    private FragmentLoginBinding binding;
    private UserApiController userApiController;
    private CallbackManager callbackManager;

    /**
     * Last credentials handed to loginAction, whether they came from arguments, the edit texts or
     * social sign-in.
     */
    private String userName;
    private String password;
    /**
     * Created by showProgressScreen and dismissed by closeProgressBar or onDestroyView.
     */
    private ProgressDialog dialog;

    public LoginFragment() {
        // Created in the constructor, so the controller exists before initListeners passes the
        // social buttons to it.
        userApiController = new UserApiController();
    }

    public static LoginFragment newInstance(){
        return new LoginFragment();
    }

    /**
     * Both values must be non-empty for onCreateView to log in automatically.
     */
    public static LoginFragment newInstance(String email, String password){
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        args.putString(PASSWORD, password);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // Without arguments both fields stay null, so onCreateView skips the automatic login.
        if (args != null) {
            userName = args.getString(EMAIL);
            password = args.getString(PASSWORD);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        v.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        // The email saved by goToMenu after the last successful login is filled in; credentials
        // from the arguments overwrite it just below.
        String currentEmail = PreferenceUtils.get().getEmail().get();
        if (!currentEmail.isEmpty()){
            binding.editTextEmail.setText(currentEmail);
        }
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            binding.editTextEmail.setText(userName);
            binding.editTextPassword.setText(password);
            // Starts the login at view creation with the credentials passed in.
            loginAction();
        }
        return v;
    }


    private void initListeners() {
        binding.buttonLogin.setOnClickListener(this);
        binding.buttonSignUp.setOnClickListener(this);
        binding.buttonForgotPassword.setOnClickListener(this);
        binding.editTextPassword.setOnEditorActionListener(this);
        initLoginFacebookListener();
        // This fragment is passed as the SocialNetworkListener, so Twitter results arrive at
        // onSuccessData or onError.
        userApiController.twitterData(binding.buttonTwitterLogin, this);
    }

    /**
     * Registro el listener de login con facebook
     */
    private void initLoginFacebookListener() {
        // Must exist before onActivityResult forwards a Facebook result to it.
        callbackManager = CallbackManager.Factory.create();
        binding.buttonFacebookLogin.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday"));
        // Ties the button to this fragment, so its result comes back through this fragment's
        // onActivityResult.
        binding.buttonFacebookLogin.setFragment(this);
        userApiController.facebookData(binding.buttonFacebookLogin, callbackManager, this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    private void normalLoginAction() {
        userName = binding.editTextEmail.getText().toString().trim();
        password = binding.editTextPassword.getText().toString().trim();
        loginAction();
    }



    private void loginAction(){
        // validateForm shows its own toast on failure; then nothing else happens.
        if(validateForm(userName, password)){
            showProgressScreen();
            userApiController.loginUser(userName, password);
            // Success leads to goToMenu; an error closes the progress and shows the converted
            // message.
            userApiController.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    goToMenu();
                }

                @Override
                public void onError(GenericError error) {
                    closeProgressBar();
                    showErrorInMainThread(AppUtils.getGenericError(getActivity(), error));
                }
            });
        }
    }

    private void goToMenu(){
        // Saves the field's current text, untrimmed, so the next onCreateView fills it in.
        PreferenceUtils.get().getEmail().set(binding.editTextEmail.getText().toString());
        closeProgressBar();
        startActivity(new Intent(getActivity(), MenuActivity.class));
    }
    /**
     * Hides the progress bar and shows the toast on the UI thread; it does nothing once the
     * fragment has no activity or is detached.
     */
    private void showErrorInMainThread(final String genericMessage) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity().getApplicationContext(), genericMessage, Toast.LENGTH_LONG).show();
                        }
                    }

            );
        }
    }

    private void closeProgressBar(){
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            binding.progressBar.setVisibility(View.GONE);
                            // dialog is set by showProgressScreen before loginUser is called, so
                            // it exists when a login callback reaches here.
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void showProgressScreen(){
        // An indeterminate dialog with an empty title, shown on top of the inline progress bar.
        dialog = ProgressDialog.show(getActivity(), "", getString(R.string.copy_loading_text), true);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Both values are checked with ValidationsUtils.isValidUserName, user first. The first failure
     * shows its toast and returns false.
     */
    private boolean validateForm(String user, String pass){
        if(!ValidationsUtils.isValidUserName(user)) {
            Toast.makeText(getActivity(), R.string.login_error_user, Toast.LENGTH_LONG).show();
            return false;
        }else if(!ValidationsUtils.isValidUserName(pass)) {
            Toast.makeText(getActivity(), R.string.login_error_password, Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                AppUtils.hideSoftKeyboard(v);
                normalLoginAction();
                break;
            case R.id.button_sign_up:
                navigationListener.changeToFragment(1);
                break;
            case R.id.button_forgot_password:
                navigationListener.changeToFragment(2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog can still be showing if the view goes away during a request, so it is
        // dismissed before the view is torn down.
        if(dialog != null){
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FACEBOOK_REQUEST){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == TWITTER_REQUEST){
            binding.buttonTwitterLogin.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action logs in; returning false for other actions leaves them to default
        // handling.
        if(actionId == EditorInfo.IME_ACTION_GO){
            AppUtils.hideSoftKeyboard(v);
            normalLoginAction();
            return true;
        }
        return false;
    }

    @Override
    public void onSuccessData(User user) {
        // Social sign-in credentials fill the fields and go through the same validation and login
        // as a typed login.
        userName = user.getEmail();
        password = user.getPassword();
        binding.editTextEmail.setText(userName);
        binding.editTextPassword.setText(password);
        loginAction();
    }

    @Override
    public void onError(String error) {
        // Social sign-in errors are toasted directly; no progress dialog is open at this point.
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host activity must implement NavigationRegister; otherwise the cast fails and is
            // rethrown with a message naming the activity.
            navigationListener = (NavigationRegister)getActivity();
        }catch (ClassCastException ex){
            throw new ClassCastException(getActivity().toString() + "must implement" + NavigationRegister.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity.
        navigationListener = null;
    }


}
