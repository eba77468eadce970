/*
 * Lets a user ask for a password reset by email. onCreateView inflates the layout with an
 * hour-based background, wires the back and change-password buttons, and creates the API
 * controller. A change-password click validates the trimmed email and passes it to
 * UserApiController.forgotPassword. Success, or a GenericError turned into text, is shown as a
 * long toast posted to the UI thread. Back navigation goes through the hosting activity, which
 * onAttach requires to implement NavigationRegister and onDetach lets go.
 */
package com.draratra.tao.modules.fragments.forgot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentForgotPassBinding;
import com.draratra.tao.handlers.NavigationRegister;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;

public class ForgotPassFragment extends FragmentView implements View.OnClickListener {

    private FragmentForgotPassBinding binding;
    /**
     * Set in onAttach from the activity and cleared in onDetach; onClick uses it without a null
     * check, so it relies on the fragment being attached.
     */
    private NavigationRegister navigationListener;
    private UserApiController userApiController;


    public static ForgotPassFragment newInstance() {
        return new ForgotPassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPassBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        v.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        // One controller per created view; a new service callback is set on it for each reset
        // request.
        userApiController = new UserApiController();
        return v;
    }

    private void initListeners(){
        binding.btnBack.setOnClickListener(this);
        binding.btnChangePassword.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                // Passes 0 to the host's changeToFragment; LoginFragment passes 1 and 2 for its
                // sign-up and forgot-password buttons.
                navigationListener.changeToFragment(0);
                break;
            case R.id.btn_change_password:
                completeUserResetPassword();
                break;
        }
        // The keyboard is hidden after every click routed here, whichever button it was.
        AppUtils.hideSoftKeyboard(view);
    }

    public void completeUserResetPassword(){

        // The trimmed text is what gets validated and sent.
        if (binding.etEmail.getText().toString().trim().isEmpty()
                || !AppUtils.isValidEmail(binding.etEmail.getText().toString().trim())){
            // An empty email and a malformed one get the same message, and no request is sent.
            showMessage(getString(R.string.error_forgot_password_empty));
        }else {
            userApiController.forgotPassword(binding.etEmail.getText().toString().trim());
            userApiController.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    // The texts are read only while the fragment is still in its activity.
                    if (getActivity() != null && !isDetached()) {
                        showMessage(getString(R.string.message_forgot_password_success));
                    }
                }

                @Override
                public void onError(GenericError error) {
                    if (getActivity() != null && !isDetached()) {
                        // AppUtils.getGenericError needs the activity to build the text, which is
                        // why it runs inside the attachment check.
                        String errorMessage = AppUtils.getGenericError(getActivity(), error);
                        showMessage(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * runOnUiThread lets any caller thread show the toast. The message is dropped when there is no
     * activity or the fragment is detached, and the toast uses the application context.
     */
    private void showMessage(final String mensaje){
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity().getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
                        }
                    }

            );
        }
    }

    @Override
    public String getName() {
        return ForgotPassFragment.class.getName();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host activity must implement NavigationRegister; otherwise the cast fails and is
            // rethrown with a message naming the activity and the interface.
            navigationListener = (NavigationRegister)getActivity();
        }catch (ClassCastException ex){
            throw new ClassCastException(getActivity().toString() + "must implement" + NavigationRegister.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        navigationListener = null;
    }
}
