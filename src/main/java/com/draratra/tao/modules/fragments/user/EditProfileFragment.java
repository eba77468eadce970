/*
 * Lets the signed-in user edit their name, phone, email, document number, document type and, if
 * they choose, their password. On view creation it reads the stored user, asks UserApiController
 * to fetch that user by id, and on success fills the form from the passenger data JSON kept in
 * preferences. Saving checks the form first, then sends every field together with the document
 * type chosen in the spinner. On success it shows a toast and returns to ProfileFragment after a
 * delay. The user field read at the start supplies the id for both the fetch and the update.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentEditProfileBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class EditProfileFragment extends FragmentView
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private FragmentEditProfileBinding binding;
    /**
     * Spinner position plus one, as a string; only onItemSelected sets it.
     */
    private String documentType;
    /**
     * Parsed from the stored user JSON in initDataProfile; saveUserUpdate takes the id from it.
     */
    private UserData user;

    public static EditProfileFragment newInstance() {
        EditProfileFragment fragment = new EditProfileFragment();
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
        return ProfileFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        rootView.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();
        initDataProfile();

        return rootView;
    }

    private void initListeners() {
        binding.frameCreditcCardBtnSettings.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnSignUp.setOnClickListener(this);
        binding.documentsTypes.setOnItemSelectedListener(this);
    }

    /**
     * If parsing yields null, only a long error toast is shown and the form stays empty.
     */
    private void initDataProfile() {
        Gson gson = new Gson();
        user = gson.fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        if (user != null) {
            UserApiController userApiController = new UserApiController();
            userApiController.retrieveUserByID(user.getId());
            userApiController.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    Gson gson = new Gson();
                    // Fills the form from the passenger data entry in preferences rather than the
                    // user entry read above; this local variable shadows the field, so the field
                    // keeps the value parsed earlier.
                    UserData user = gson.fromJson(PreferenceUtils.get().getPassengerData().get(), UserData.class);
                    showUserData(user);
                }

                @Override
                public void onError(GenericError error) {
                    showMessage(AppUtils.getGenericError(getActivity(), error));
                }
            });
        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    R.string.message_profile_error, Toast.LENGTH_LONG).show();
        }
    }

    private void showUserData(final UserData user) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.etDocumentId.setText(user.getUsuario_documento());
                    binding.etEmail.setText(user.getUsername());
                    binding.etMovil.setText(user.getCelular());
                    binding.etName.setText(user.getNombre());
                    // Document types are 1-based and spinner positions 0-based, so type "2"
                    // selects position 1; onItemSelected applies the reverse mapping.
                    binding.documentsTypes.setSelection(Integer.parseInt(user.getTipo_documento()) - 1);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_creditc_card_btn_settings:
                // Card settings replace this screen without a back-stack entry, so back does not
                // return here.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutContainer, CreditCardInfoFragment.newInstance(), null)
                        .commit();
                break;
            case R.id.btn_back:
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutContainer, ProfileFragment.newInstance(), null)
                        .commit();
                break;
            case R.id.btn_sign_up:
                saveUserUpdate();
                break;
        }
        AppUtils.hideSoftKeyboard(v);
    }

    /**
     * When validateForm fails it has already shown its dialog and nothing is sent. The callback is
     * attached before updateUser is called.
     */
    private void saveUserUpdate() {
        if (validateForm()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            UserApiController userApiController = new UserApiController();
            userApiController.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    // Nothing is shown once the passenger has left this screen.
                    if (getActivity() != null && !isDetached()) {
                        showMessage(getString(R.string.profile_information_updated));
                        goBackToProfile();
                    }
                }

                @Override
                public void onError(GenericError error) {
                    if (getActivity() != null && !isDetached()) {
                        showMessage(AppUtils.getGenericError(getActivity(), error));
                    }
                }
            });

            // documentType stays null until the spinner reports a selection. The password texts
            // are always sent, trimmed as validated; the last flag says whether to apply them.
            userApiController.updateUser(user.getId(),
                    documentType,
                    binding.etName.getText().toString(),
                    binding.etMovil.getText().toString(),
                    binding.etEmail.getText().toString(),
                    binding.etDocumentId.getText().toString(),
                    binding.etPassword.getText().toString().trim(),
                    binding.etConfirmPassword.getText().toString().trim(),
                    updatePassword()
            );

        }
    }

    /**
     * True only when both password fields are non-blank after trimming. validateForm has already
     * required the trimmed texts to match, so "abc" with " abc " counts as a password change,
     * while two blank fields do not.
     */
    private boolean updatePassword() {
        return !binding.etPassword.getText().toString().trim().isEmpty()
                && !binding.etConfirmPassword.getText().toString().trim().isEmpty();
    }

    /**
     * The Handler is created inside the UI-thread runnable, so it binds to the main looper and the
     * delayed transaction also runs on the main thread.
     */
    private void goBackToProfile() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 2 s later; skipped if the passenger has left this screen by
                            // then, and allowed after the state is saved.
                            if (isAdded())
                                getFragmentManager().beginTransaction()
                                        .replace(R.id.frameLayoutContainer, new ProfileFragment())
                                        .commitAllowingStateLoss();
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Besides the toast, it hides the spinner that saveUserUpdate showed.
     */
    private void showMessage(final String generic) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity().getApplicationContext(), generic, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Appends the label of each failing field to one message and shows them together in a single
     * dialog. For example, an empty name and an invalid email add the names and email strings, and
     * the method returns false. Email fails when blank or when AppUtils.isValidEmail rejects it.
     * Two blank password fields pass, because both trim to equal empty strings.
     */
    private boolean validateForm() {
        String message = "";
        if (binding.etName.getText().toString().trim().isEmpty()) {
            message += getString(R.string.names);
        }
        if (binding.etMovil.getText().toString().trim().isEmpty()) {
            message += getString(R.string.telephone);
        }
        if (binding.etEmail.getText().toString().trim().isEmpty()
                || !AppUtils.isValidEmail(binding.etEmail.getText().toString().trim())) {
            message += getString(R.string.email);
        }
        if (binding.etDocumentId.getText().toString().trim().isEmpty()) {
            message += getString(R.string.identification);
        }
        if (!binding.etPassword.getText().toString().trim().equals(binding.etConfirmPassword.getText().toString().trim())) {
            message += getString(R.string.passwords_wrong);
        }

        if (!message.trim().isEmpty()) {
            AppUtils.showSingleMessageDialog(getActivity(), getString(R.string.register_verify_form), message);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 becomes "1", the inverse of the mapping in showUserData.
        documentType = String.valueOf(position + 1);
    }

    /**
     * Leaves documentType at its previous value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
