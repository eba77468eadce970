/*
 * Collects a passenger's card and contact details and registers the card through the payment API.
 * On creation it prefills document, email and mobile from the stored passenger data and installs
 * spinner listeners; these fill the country, city and document-type ids that are later sent with
 * the request. Pressing create runs validateForm, which checks the fields in a fixed order and
 * stops at the first failure. If every check passes, the progress bar appears and the form is sent
 * with a card-brand code derived from the number. On success the stored user JSON is marked as
 * having a card and the fragment is popped; cancel replaces the container content with the map
 * screen.
 */
package com.draratra.tao.modules.fragments.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentRegisterCreditCardBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.modules.fragments.map.ServiceMapFragment;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.CardType;
import com.draratra.tao.utilities.PreferenceUtils;
import com.draratra.tao.utilities.ValidationsUtils;

public class RegisterCreditCardFragment extends FragmentView implements View.OnClickListener {
    public static final String TAG = ProfileFragment.class.getName();

    /**
     * One controller serves the fragment for its whole life, and its callback is set again on
     * every valid create attempt.
     */
    PaymentApiController paymentApiController = new PaymentApiController();
    private FragmentRegisterCreditCardBinding binding;

    /**
     * These three ids stay null until their spinner's listener reports a selection, and they are
     * sent as they are.
     */
    private String countryId;
    private String cityId;
    private String documentId;


    public static RegisterCreditCardFragment newInstance() {
        RegisterCreditCardFragment fragment = new RegisterCreditCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterCreditCardBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        initUserData();
        return view;
    }

    private void initListeners() {
        binding.buttonCancelRegistration.setOnClickListener(this);
        binding.buttonCreateCard.setOnClickListener(this);
    }

    private void initUserData() {
        // Prefills document, email and mobile from the stored passenger JSON; when that data is
        // absent, the fields stay empty.
        UserData userData = new Gson().fromJson(PreferenceUtils.get().getPassengerData().get(), UserData.class);
        if (userData != null) {

            binding.etDocumentId.setText(userData.getUsuario_documento());
            binding.etEmail.setText(userData.getUsername());
            binding.etMovil.setText(userData.getCelular());
        }

        // The ids used in the request are set only by these listeners.
        binding.spDocumentsTypes.setOnItemSelectedListener(onDocumentSelected());
        binding.spCountryList.setOnItemSelectedListener(onCountrySelected());
        binding.spCitiesList.setOnItemSelectedListener(onCitySelected());
    }

    public AdapterView.OnItemSelectedListener onDocumentSelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to the code at the same index in document_codes_array,
                // so that array must list its codes in the same order as the spinner entries.
                String[] arrayDocuments = getResources().getStringArray(R.array.document_codes_array);
                documentId = String.valueOf(arrayDocuments[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    public AdapterView.OnItemSelectedListener onCountrySelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Assigns the same id whatever position is chosen.
                countryId = "1";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    public AdapterView.OnItemSelectedListener onCitySelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Assigns the same id whatever position is chosen.
                cityId = "149";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCancelRegistration:
                onCancelClicked();
                break;
            case R.id.buttonCreateCard:
                onCreateCardClicked(v);
                break;
        }
    }

    public void onCancelClicked() {
        // The map fragment replaces this one without being added to the back stack.
        getFragmentManager().beginTransaction()
                .replace(R.id.frameLayoutContainer, new ServiceMapFragment()).commit();
    }

    public void onCreateCardClicked(View v) {
        if (validateForm()) {
            // The progress bar stays visible until showMessage hides it from one of the callbacks.
            binding.progressBar.setVisibility(View.VISIBLE);
            // The card-brand code is computed by getCCIdentifier from the same number text that is
            // sent, so the two always agree.
            paymentApiController.sigUpCard(
                    countryId,
                    cityId,
                    documentId,
                    binding.etDocumentId.getText().toString(),
                    binding.etCardName.getText().toString(),
                    binding.etEmail.getText().toString(),
                    binding.etMovil.getText().toString(),
                    binding.etAddress.getText().toString(),
                    binding.etPhone.getText().toString(),
                    binding.etCardNumber.getText().toString(),
                    getCCIdentifier(binding.etCardNumber.getText().toString()),
                    binding.etCvcNumber.getText().toString(),
                    binding.etCardExpirationDate.getText().toString()
            );

            paymentApiController.setServiceCallback(new PaymentEventsHandler() {
                @Override
                public void onSuccess(String message) {
                    // Rewrites the stored user JSON with has_credit_card set to "true", so later
                    // reads of the user see the card.
                    UserData user = UserData.getUserByJson(PreferenceUtils.get().getUser().get());
                    user.setHas_credit_card("true");
                    PreferenceUtils.get().getUser().set(new Gson().toJson(user));

                    showMessage(message);
                    // Pops the back stack to leave the form after the success message is queued.
                    removeFragment();

                }

                @Override
                public void onError(GenericError error) {
                    showMessage(AppUtils.getGenericError(getActivity(), error));
                }
            });
        }
        // Runs whether or not validation passed, so the keyboard hides on every press of the
        // create button.
        AppUtils.hideSoftKeyboard(v);
    }

    private void removeFragment() {
        getFragmentManager().popBackStack();
    }

    private void showMessage(final String message) {
        // Skips the update when the fragment has no activity or is detached. runOnUiThread lets
        // both callbacks touch the progress bar and show the toast from any thread.
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Converts the result of CardType.detect to a numeric string: VISA gives "1", MASTERCARD "2",
     * DISCOVER "3" and AMERICAN_EXPRESS "4". Any other type gives "0".
     */
    private String getCCIdentifier(String ccNumber) {
        CardType cardType = CardType.detect(ccNumber);
        switch (cardType) {
            case VISA:
                return "1";
            case MASTERCARD:
                return "2";
            case DISCOVER:
                return "3";
            case AMERICAN_EXPRESS:
                return "4";
        }
        return "0";
    }

    /**
     * Only the first failing field's message is shown; for example, an empty address together with
     * a bad email reports only the address. Nothing is sent until every field passes.
     */
    public boolean validateForm() {
        boolean isValid = false;
        Context aplicationContext = getActivity().getApplicationContext();

        if (!ValidationsUtils.isValidDocumentFormat(binding.etDocumentId.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_document, Toast.LENGTH_LONG).show();
        } else if (binding.etAddress.getText().toString().isEmpty()) {
            Toast.makeText(aplicationContext, R.string.su_validation_address, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.isValidPhoneFormat(binding.etPhone.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_phone, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.isValidMovilFormat(binding.etMovil.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_mobile, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.isValidEmailFormat(binding.etEmail.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_email, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.validateLengtNumbers(14, 16, binding.etCardNumber.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_credit_card, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.validateLengtNumbers(3, 4, binding.etCvcNumber.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_cvc, Toast.LENGTH_LONG).show();
        } else if (binding.etCardName.getText().toString().isEmpty()) {
            Toast.makeText(aplicationContext, R.string.su_validation_card_name, Toast.LENGTH_LONG).show();
        } else if (!ValidationsUtils.isValidShortDateFormat(binding.etCardExpirationDate.getText().toString())) {
            Toast.makeText(aplicationContext, R.string.su_validation_date_expiration, Toast.LENGTH_LONG).show();
        } else {
            // Reached only when all nine checks pass.
            isValid = true;
        }
        return isValid;
    }

}
