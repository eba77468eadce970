/*
 * Lets the user estimate a ride price. Distance and time come from two text fields, a fixed
 * destination and a per-hour option come from two spinners, and the Calculate button sends them to
 * PaymentApiController. The spinner listeners update fixedDestination and isPerHour whenever a
 * selection changes, while isValidRequest reads the text fields when the button is pressed. The
 * result, or an error toast, is posted to the main thread, where the loading indicator is hidden.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentCalculatorBinding;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;

/**
 * <p>This Class is use to implement the user interface of the calculator view.</p>
 */
public class CalculatorFragment extends FragmentView implements
        View.OnClickListener {


    public static final String TAG = CalculatorFragment.class.getName();
    /**
     * Value sent as the fixed destination when the first spinner entry, position 0, is selected,
     * or when the spinner is at position 0 and no selection has been reported yet.
     */
    public static final String NODE = "none";
    private FragmentCalculatorBinding binding;
    /**
     * False when the per-hour spinner is at position 0 and true at any other position; it is sent
     * to the service as the text "true" or "false".
     */
    private boolean isPerHour;
    private String fixedDestination;
    private String kilometers;
    private String minutes;
    /**
     * A new controller is created for each calculation, so each press gets its own callback.
     */
    private PaymentApiController paymentApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalculatorBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        v.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        return v;
    }

    private void initListeners() {
        binding.buttonCalculate.setOnClickListener(this);
        binding.spinnerFixedDestinations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setFixedDestination(parent, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.spinnerPerHours.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentPerHours(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * @return String TAG
     */
    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        // Only buttonCalculate is registered with this listener, so any click that reaches here is
        // a calculation request.
        calculatePrice();
    }

    /**
     * This method is in charge to handle the service and show the price with
     * the parameters retrieved from the UI.
     */
    private void calculatePrice() {
        if (isValidRequest()) {
            showLoading(getActivity());
            paymentApi = new PaymentApiController();
            paymentApi.setServiceCallback(new PaymentEventsHandler() {

                @Override
                public void ChargeCalculated(int chargeCalculated) {
                    showCalculatedPrice(chargeCalculated);

                }

                @Override
                public void onError(GenericError error) {
                    // The handler's own onError is called before the error toast is posted.
                    super.onError(error);
                    showErrorCalculation();
                }
            });
            // The argument order is destination, kilometers, the per-hour flag as a string,
            // minutes, then null for the last parameter; for example, position 2 on the per-hour
            // spinner sends "true".
            paymentApi.calculateCharge(fixedDestination, kilometers,
                    String.valueOf(isPerHour), minutes, null);
        }
    }

    /**
     * Show a toast from the main thread, when the service call returns an
     * error.
     */
    private void showErrorCalculation() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast and hideLoading run together on the main thread, so the indicator
                // clears when the error is shown.
                Toast.makeText(getActivity(), R.string.defaultErrorMessage, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    /**
     * This method is used to show the charge calculated from the services from
     * the main thread.
     *
     * @param chargeCalculated
     */
    private void showCalculatedPrice(final int chargeCalculated) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showViewsWithAnimation(getActivity(), binding.textViewResults);
                // The charge is formatted through the price string resource as its integer text;
                // for example, a charge of 12500 is passed as "12500".
                binding.textViewResults.setText(getString(R.string.price,
                        String.valueOf(chargeCalculated)));
                hideLoading();
            }
        });
    }

    /**
     * This method validates that the user completed the form correctly.
     *
     * @return Boolean
     */
    private boolean isValidRequest() {
        // The raw text is kept without trimming, so a field holding only spaces passes this
        // emptiness check.
        kilometers = binding.editTextKilometers.getText().toString();
        if (TextUtils.isEmpty(kilometers)) {
            Toast.makeText(getActivity(), "Necesitas una distancia para calcular el precio de la carrera.",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        minutes = binding.editTextTime.getText().toString();
        if (TextUtils.isEmpty(minutes)) {
            Toast.makeText(getActivity(), "Necesitas un tiempo para calcular el precio de la carrera.",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // fixedDestination stays null until the destination spinner reports a selection. If the
        // spinner sits at position 0, the value falls back to NODE; at any other position the
        // request is refused and no toast is shown.
        if (TextUtils.isEmpty(fixedDestination)) {
            if (binding.spinnerFixedDestinations.getSelectedItemPosition() != 0) {
                return false;
            } else {
                fixedDestination = NODE;
            }
        }

        return true;
    }

    private void paymentPerHours(int position) {
        if (position == 0) {
            isPerHour = false;
        } else {
            isPerHour = true;
        }
    }

    /**
     * In charge of setting the fixed destination of the user
     *
     * @param position
     */
    private void setFixedDestination(AdapterView<?> parent, int position) {
        if (position == 0) {
            fixedDestination = NODE;
        } else {
            // The item's own text is sent as the destination, so this cast needs the spinner items
            // to be Strings; any other type throws ClassCastException.
            fixedDestination = (String) parent.getItemAtPosition(position);
        }
    }
}
