/*
 * Screen where the driver types a two-character code to confirm that the service has started. A
 * tap on the verify button hides the keyboard and checks the input length locally. A two-character
 * code is then sent to the server through UserApiController while a progress dialog is shown. On
 * success the dialog closes and the DriverTripStatus listener is told the service is in progress;
 * on failure the dialog closes and an error toast appears. Server callbacks are moved onto the UI
 * thread and skipped when the fragment has no activity or is detached.
 */
package com.draratra.tao.modules.fragments.driver;

import android.app.ProgressDialog;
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
import com.draratra.tao.databinding.FragmentDriverCodeConfirmationBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.DriverTripStatus;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class DriverCodeConfirmationFragment extends FragmentView implements View.OnClickListener {

    private FragmentDriverCodeConfirmationBinding binding;
    /**
     * This must be set before a code is accepted, because the success path calls it without a null
     * check.
     */
    private DriverTripStatus listener;
    /**
     * A new dialog is created for each validation. onDestroyView dismisses whichever one was shown
     * last.
     */
    private ProgressDialog dialog;

    public void setDriverTripStatus(DriverTripStatus listener) {
        this.listener = listener;
    }

    public static DriverCodeConfirmationFragment newInstance() {
        DriverCodeConfirmationFragment fragment = new DriverCodeConfirmationFragment();
        // The arguments bundle is empty, and nothing in this class reads from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return DriverCodeConfirmationFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDriverCodeConfirmationBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();

        return binding.getRoot();
    }

    private void initListeners() {
        binding.buttonVerifyCode.setOnClickListener(this);
    }

    /**
     * OnClick events
     */
    @Override
    public void onClick(View view) {
        AppUtils.hideSoftKeyboard(view);

        if (view.getId() == R.id.button_verify_code) {
            verifyUserServiceCode();
        }
    }

    public void verifyUserServiceCode() {
        String codeValue = binding.editTextCode.getText().toString();
        // The stored passenger JSON is parsed here only to reach the phone number.
        String passengerData = PreferenceUtils.get().getPassengerData().get();
        UserData userData = UserData.getUserByJson(passengerData);
        getLastTwoNum(userData.getCelular());
        // A code is accepted only when exactly two characters are typed. For example, "07" is
        // sent, while "7" or "071" shows the description toast instead. Digits are not checked
        // here.
        if (!codeValue.isEmpty() && codeValue.length() == 2) {
            validCode(codeValue);
        } else {
            Toast.makeText(getActivity(), R.string.driver_code_confirmation_description, Toast.LENGTH_SHORT).show();
        }
    }

    private void validCode(String codeValue) {
        // The dialog is indeterminate and has an empty title. hideDialog closes it on success, and
        // showResponseMessage closes it on error.
        dialog = ProgressDialog.show(getActivity(), "", getString(R.string.copy_loading_text), true);
        UserApiController controller = new UserApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                hideDialog();
                showDriverCodeConfirmation();
            }

            @Override
            public void onError(GenericError error) {
                // The error is turned into a message here, using the current activity, before the
                // switch to the UI thread.
                String generic = AppUtils.getGenericError(getActivity(), error);
                showResponseMessage(generic);
            }
        });
        controller.validateUserCode(codeValue);
    }

    private void showResponseMessage(final String generic) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), generic, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void hideDialog() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }

    private void showDriverCodeConfirmation() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After a confirmed code, the listener receives this status text.
                    listener.validateServiceStatus("Servicio En Curso");
                    Toast.makeText(getActivity(), R.string.driver_code_confirmation, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Get las 2 numbers from the phone.
     */
    private String getLastTwoNum (String phone) {
        String result = phone;
        if (phone.length()>2) {
            result = phone.substring(phone.length() - 2);
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        // The dialog is null when no validation was ever started.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroyView();
    }
}
