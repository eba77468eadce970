/*
 * Shows the signed-in user's document, email, phone and name, a toggle for paying with the stored
 * card, and a business section for business users. onCreateView parses the stored user and fetches
 * it by id through UserApiController. On success it replaces the user field with the passenger
 * data from preferences, then fills the views on the UI thread. The edit button pushes
 * EditProfileFragment onto the back stack. Turning the toggle on with no card registered opens
 * CreditCardInfoFragment instead of saving the preference.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentProfileBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class ProfileFragment extends FragmentView
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = ProfileFragment.class.getName();
    private FragmentProfileBinding binding;
    /**
     * Starts as the stored user and is replaced by the passenger data once the fetch succeeds;
     * showInfo reads this field.
     */
    private UserData user;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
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
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        rootView.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();
        initUserData();

        return rootView;
    }

    private void initListeners() {
        binding.btEditProfile.setOnClickListener(this);
        binding.toggleButtonUseCc.setOnCheckedChangeListener(this);
    }

    /**
     * If the stored user parses to null, only an error toast is shown and the views keep their
     * layout defaults.
     */
    private void initUserData() {
        Gson gson = new Gson();
        user = gson.fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        if (user != null) {
            UserApiController userApiController = new UserApiController();
            userApiController.retrieveUserByID(user.getId());
            userApiController.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    Gson gson = new Gson();
                    // Assigns the field rather than a local variable, so showInfo sees the fetched
                    // data.
                    user = gson.fromJson(PreferenceUtils.get().getPassengerData().get(), UserData.class);
                    showUserData();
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

    /**
     * A long toast; this screen has no spinner to hide.
     */
    private void showMessage(final String generic) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), generic, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void showUserData() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInfo();
                }
            });
        }
    }

    private void showInfo() {
        binding.userProfileDocumentValue.setText(user.getUsuario_documento());
        binding.userProfileEmailValue.setText(user.getUsername());
        binding.userProfileMobileValue.setText(user.getCelular());
        binding.userProfileNameValue.setText(user.getNombre());
        // The listener is already attached, so setChecked fires onCheckedChanged when the state
        // changes. That handler writes the same value back or, when it is true and no card is
        // stored, opens CreditCardInfoFragment.
        binding.toggleButtonUseCc.setChecked(PreferenceUtils.get().useMyCreditCard().get());

        // The business section is shown only for a non-empty business_id other than "0"; for "0",
        // empty or null it is left as the layout defines it.
        if (!TextUtils.isEmpty(user.getBusiness_id()) && !user.getBusiness_id().equals("0") ) {
            AppUtils.showViewsWithAnimation(getActivity(), binding.layoutBusinessUser);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the edit button is registered for clicks here.
        if (v.getId() == R.id.btEditProfile)
            getFragmentManager().beginTransaction()
                    .replace(R.id.frameLayoutContainer, EditProfileFragment.newInstance(), null)
                    .addToBackStack(TAG)
                    .commit();
        AppUtils.hideSoftKeyboard(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turning the toggle on while hasCreditCard is false shows a toast and replaces this screen
     * with CreditCardInfoFragment without a back-stack entry, leaving useMyCreditCard unchanged.
     * Turning it off, or on while a card is stored, saves the new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !PreferenceUtils.get().hasCreditCard().get()) {
            Toast.makeText(getActivity().getApplicationContext(),
                    R.string.copy_profile_cc_error, Toast.LENGTH_LONG).show();
            getFragmentManager().beginTransaction()
                    .replace(R.id.frameLayoutContainer, CreditCardInfoFragment.newInstance(), null)
                    .commit();
        } else {
            PreferenceUtils.get().useMyCreditCard().set(isChecked);
        }
    }
}
