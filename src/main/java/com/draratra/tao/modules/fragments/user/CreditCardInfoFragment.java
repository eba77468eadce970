/*
 * Shows whether the signed-in user has a card on record, and lets them add one, remove one or go
 * back to the profile. onCreateView wires the three buttons and at once asks the payment
 * controller about the document number taken from the stored user JSON. The callback then fills in
 * the document and card number, or shows N/A and the add option. Removing a card goes through the
 * same controller, clears the stored has_credit_card flag, shows a message and reruns the lookup,
 * so the screen reflects the new state. Each callback moves to the UI thread and does nothing once
 * the fragment has no activity or is detached.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentCreditCardInfoBinding;
import com.draratra.tao.domain.response.payment.CreditCardResult;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class CreditCardInfoFragment extends FragmentView
        implements View.OnClickListener {

    private FragmentCreditCardInfoBinding binding;
    /**
     * Created once in the constructor and shared by callCreditCardInfo and makeCallToRemoveCard,
     * each of which installs its own PaymentEventsHandler on it.
     */
    private PaymentApiController paymentApiController;

    /**
     * The Bundle is empty; this fragment reads no arguments from it.
     */
    public static CreditCardInfoFragment newInstance() {
        CreditCardInfoFragment fragment = new CreditCardInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CreditCardInfoFragment() {
        this.paymentApiController = new PaymentApiController();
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
        binding = FragmentCreditCardInfoBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        rootView.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();
        // The lookup runs on every view creation, including when the fragment returns from the
        // back stack, so the card state is fetched again each time the screen is shown.
        callCreditCardInfo();

        return rootView;
    }

    private void initListeners() {
        binding.btnAddCreditCard.setOnClickListener(this);
        binding.btnRemoveCreditCard.setOnClickListener(this);
        binding.btnBackToProfile.setOnClickListener(this);
    }

    private void callCreditCardInfo() {
        // The spinner stays visible until showCreditCardData or showMessage hides it; a null
        // result calls neither, so it is left showing.
        binding.progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        // The document number of the user parsed from preferences identifies whose card is looked
        // up.
        UserData user = gson.fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
        paymentApiController.hasCreditCardRegistered(user.getUsuario_documento());
        paymentApiController.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void CreditCardInfo(CreditCardResult creditCardResult) {
                if (creditCardResult != null) {
                    showCreditCardData(creditCardResult);
                }
            }

            @Override
            public void onError(GenericError error) {
                showMessage(AppUtils.getGenericError(getActivity(), error));
            }
        });
    }

    /**
     * Hides the spinner and shows a short toast through runOnUiThread, so the controller callbacks
     * can call it from any thread; the message is dropped once the fragment has no activity or is
     * detached.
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
     * hasCC decides which button and text pair is visible. With a card, the remove pair shows and
     * the document and card number come from getTcInfo. Without one, both value fields show the
     * n_a string and only the add pair shows.
     */
    private void showCreditCardData(final CreditCardResult creditCardResult) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    binding.progressBar.setVisibility(View.GONE);
                    if (creditCardResult.hasCC()) {
                        binding.btnRemoveCreditCard.setVisibility(View.VISIBLE);
                        binding.textViewTcRemoving.setVisibility(View.VISIBLE);
                        binding.btnAddCreditCard.setVisibility(View.GONE);
                        binding.textViewTcAdding.setVisibility(View.GONE);

                        binding.userDocumentValue.setText(creditCardResult.getTcInfo().getDocumento());
                        // The card number is passed as the format argument of the credit_card
                        // string resource.
                        binding.userCardNumberValue.setText(String.format(getString(R.string.credit_card), creditCardResult.getTcInfo().getCardNumber()));
                    } else {
                        binding.userCardNumberValue.setText(getString(R.string.n_a));
                        binding.userDocumentValue.setText(getString(R.string.n_a));
                        binding.btnAddCreditCard.setVisibility(View.VISIBLE);
                        binding.textViewTcAdding.setVisibility(View.VISIBLE);
                        binding.btnRemoveCreditCard.setVisibility(View.GONE);
                        binding.textViewTcRemoving.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_credit_card:
                // Adding a card pushes RegisterCreditCardFragment onto the back stack, so going
                // back returns here and onCreateView repeats the lookup.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutContainer, new RegisterCreditCardFragment(), null)
                        .addToBackStack(CreditCardInfoFragment.class.getName())
                        .commit();
                break;
            case R.id.btn_back_to_profile:
                // The profile replaces this screen without a back-stack entry.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frameLayoutContainer, ProfileFragment.newInstance(), null)
                        .commit();
                break;
            case R.id.btn_remove_credit_card:
                // Either callback of makeCallToRemoveCard hides this spinner again through
                // showMessage.
                binding.progressBar.setVisibility(View.VISIBLE);
                makeCallToRemoveCard();
                break;
        }
        // Runs after every click, whichever button was pressed.
        AppUtils.hideSoftKeyboard(v);
    }

    /**
     * On success the stored user JSON is read, its has_credit_card is set to the string "false"
     * and it is written back before the message is shown.
     */
    private void makeCallToRemoveCard() {
        paymentApiController.removeCard();
        paymentApiController.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void onSuccess(String value) {
                // The stored user loses has_credit_card either way; a null server message shows a
                // fixed text.
                Gson gson = new Gson();
                UserData user = gson.fromJson(PreferenceUtils.get().getUser().get(), UserData.class);
                user.setHas_credit_card("false");
                PreferenceUtils.get().getUser().set(gson.toJson(user));
                if (value != null) {
                    showMessage(value);
                } else {
                    showMessage("Tarjeta removida");
                }
                // Repeating the lookup shows the spinner again and switches the buttons to the add
                // state that the server now reports.
                callCreditCardInfo();
            }

            @Override
            public void onError(GenericError error) {
                showMessage(AppUtils.getGenericError(getActivity(), error));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
