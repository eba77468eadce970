package com.draratra.tao.modules.fragments.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentRegisterBinding;
import com.draratra.tao.domain.database.models.User;
import com.draratra.tao.handlers.NavigationRegister;
import com.draratra.tao.modules.fragments.login.LoginFragment;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;

import java.util.Arrays;

/**
 * Registration screen: validates the form locally, sends it to the user service, and on success
 * hands the email and password to the host so it can continue to login. It also fills the form
 * from Facebook or Twitter profile data.
 */
public class RegisterFragment extends FragmentView implements
        View.OnClickListener, UserApiController.SocialNetworkListener,
        TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener {

    public static final String TAG = RegisterFragment.class.getName();
    private FragmentRegisterBinding binding;
    private UserApiController userApiController;
    private NavigationRegister navigationListener;
    private CallbackManager callbackManager;
    private String documentTypeId;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The binding is created here and used by every listener, so the listeners and social
        // login setup have to run after this line.
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        final View v = binding.getRoot();
        v.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        userApiController = new UserApiController();
        initListeners();
        initLoginFacebookListener();
        initLoginTwitterListener();
        return v;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Init Facebook login manager, this is facebook SDK, need to declare to
     * request permissions from a specified callback to receive the response of
     * success or error.
     */
    private void initLoginFacebookListener() {
        // Init Facebook SDK
        callbackManager = CallbackManager.Factory.create();
        // These permissions go to the Facebook button before it is bound to this fragment. The
        // email and name from the profile are what onSuccessData later copies into the form.
        binding.buttonFacebookRegistry
                .setReadPermissions(Arrays.asList("public_profile", "email",
                        "user_birthday"));
        // Binding the button to the fragment sends the login result to this fragment's
        // onActivityResult, which passes it on to the callback manager.
        binding.buttonFacebookRegistry.setFragment(this);
        userApiController.facebookData(binding.buttonFacebookRegistry, callbackManager, this);
    }

    /**
     * Init Twitter login manager, this is twitter SDK, need to declare to
     * request permissions from a specified callback to receive the response of
     * success or error.
     */
    private void initLoginTwitterListener() {
        userApiController.twitterData(binding.buttonTwitterRegistry, this);
    }

    private void initListeners() {
        binding.btnSignUp.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.documentsTypes.setOnItemSelectedListener(this);
        binding.etEmail.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:
                completeUserSignUp();
                break;
            case R.id.btn_back:
                // Index 0 is passed to the host's navigation listener. The meaning of that index
                // is decided by the host activity.
                navigationListener.changeToFragment(0);
                break;
        }
        AppUtils.hideSoftKeyboard(view);
    }

    /**
     * Only the IME "next" action is consumed. Focus moves from the email field to the document
     * type spinner, and its dropdown is opened. Any other action returns false, so the default
     * handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isNext = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            isNext = true;
            AppUtils.hideSoftKeyboard(textView);
            textView.clearFocus();
            binding.documentsTypes.requestFocus();
            binding.documentsTypes.performClick();
        }
        return isNext;
    }

    public void completeUserSignUp() {
        if (validateForm())
            callToRegisterUserService();
    }

    /**
     * Validate form fields
     */
    private boolean validateForm() {
        // The labels of the missing or invalid fields are joined into one string. An empty result
        // means the form passed.
        String msg = "";
        if (binding.etName.getText().toString().trim().isEmpty()) {
            msg = msg + getString(R.string.names); // Nombres
        }
        if (binding.etMovil.getText().toString().trim().isEmpty()) {
            msg = msg + getString(R.string.telephone); // telefono
        }
        // email validation
        if (binding.etEmail.getText().toString().trim().isEmpty() || !AppUtils
                .isValidEmail(binding.etEmail.getText().toString().trim())) {
            msg = msg + getString(R.string.email); // correo
        }
        if (binding.etDocumentId.getText().toString().trim().isEmpty()) {
            msg = msg + getString(R.string.identification); // cedula
        }
        // The password checks run in order and stop at the first failure, so at most one password
        // message is added. Values are compared after trimming, so spaces at either end are
        // ignored.
        if (binding.etPassword.getText().toString().trim().isEmpty()) {
            msg = msg + getString(R.string.password); //contraseña
            //password confirmation validation.
        } else if (binding.etConfirmPassword.getText().toString().trim().isEmpty()) {
            msg = msg + getString(R.string.password_confirmation); //confirmación contraseña
            // password and confirmation are equals validation
        } else if (!binding.etPassword.getText().toString().trim()
                .equals(binding.etConfirmPassword.getText().toString().trim())) {
            msg = msg + getString(R.string.passwords_wrong); //contraseñas no coinciden
        }
        if (!msg.trim().isEmpty()) {
            AppUtils.showSingleMessageDialog(getActivity(), getString(R.string.register_verify_form), msg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Call To Register user service
     */
    private void callToRegisterUserService() {
        showLoading(getActivity());
        // Email and passwords are sent trimmed, as they were validated.
        // documentTypeId is null until the spinner has reported a selection.
        userApiController.registerUser(
                documentTypeId,
                binding.etName.getText().toString(),
                binding.etMovil.getText().toString(),
                binding.etEmail.getText().toString().trim(),
                binding.etDocumentId.getText().toString(),
                binding.etPassword.getText().toString().trim(),
                binding.etConfirmPassword.getText().toString().trim()
        );
        // The callback is registered after registerUser is called. This relies on the controller
        // reporting its result asynchronously, after this line has run.
        userApiController.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                // Once the screen has left its activity the account stays made, with no login.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                showMessage(getString(R.string.registro_message_success));
                String email = binding.etEmail.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                // The same email and password that were just registered are passed to the login
                // screen.
                navigationListener.changeToLoginParams(email, password);
            }

            @Override
            public void onError(GenericError error) {
                hideLoading();
                if (getActivity() != null && !isDetached()) {
                    showMessage(AppUtils.getGenericError(getActivity(), error));
                }
            }
        });
    }

    /**
     * Show message in the main thread.
     */
    private void showMessage(final String message) {
        // The result may arrive off the main thread or after the fragment has left its activity.
        // In that case the toast is skipped, because getActivity() would be null.
        if (getActivity() != null && !isDetached()) {
            final Context context = getActivity().getApplicationContext();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(context,
                            message, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccessData(User user) {
        /**
         * Fill the form with the data returned by the social network
         */
        binding.etName.setText(user.getName());
        binding.etEmail.setText(user.getEmail());
        // The profile password from the social network fills both password fields, so the
        // confirmation check in validateForm passes.
        binding.etPassword.setText(user.getPassword());
        binding.etConfirmPassword.setText(user.getPassword());
    }

    /**
     * When twitter or facebook API return information the Activity return the
     * result to update the ui and initialize variables to handle with user
     * information
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code decides which SDK gets the result: the Facebook callback manager or
        // the Twitter button. Any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginFragment.FACEBOOK_REQUEST) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == LoginFragment.TWITTER_REQUEST) {
            binding.buttonTwitterRegistry.onActivityResult(requestCode, resultCode,
                    data);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement NavigationRegister. If it doesn't, the cast fails
            // as soon as the fragment is attached, not later during navigation.
            navigationListener = (NavigationRegister) getActivity();
        } catch (ClassCastException exception) {
            throw new ClassCastException(getActivity().toString() + "must implement"
                    + NavigationRegister.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so the fragment holds no reference to a detached activity; the
        // register answer checks for a detached fragment before it navigates.
        navigationListener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position indexes document_codes_array, so that array must match the order
        // of the spinner's entries.
        binding.etDocumentId.requestFocus();
        // get document type in String
        documentTypeId = String.valueOf(getResources().getStringArray(R.array.document_codes_array)[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
