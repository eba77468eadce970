/*
 * Lets the user enter a six-character coupon code and checks it with PaymentApiController. On
 * creation, a coupon already saved in preferences is checked again by placing its reference in
 * couponCode. Otherwise couponCode comes from the text field when the user presses the button or
 * the keyboard's Done action. On success the coupon saved in preferences is read back: if it has
 * not expired, its reference and expiry date are shown and the input is hidden, and if it has
 * expired the input comes back. Both outcomes hide the loading indicator on the main thread.
 */
package com.draratra.tao.modules.fragments.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.PaymentApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentCouponBinding;
import com.draratra.tao.domain.response.payment.Coupon;
import com.draratra.tao.handlers.PaymentEventsHandler;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.DateUtil;
import com.draratra.tao.utilities.PreferenceUtils;

import java.util.Date;

public class CouponFragment extends FragmentView implements View
        .OnClickListener, TextView.OnEditorActionListener {

    public static final String TAG = CouponFragment.class.getName();
    private FragmentCouponBinding binding;
    /**
     * Code sent to the service, taken either from the saved coupon or from the text field,
     * whichever check ran last.
     */
    private String couponCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCouponBinding.inflate(inflater, container, false);
        final View v = binding.getRoot();
        v.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();
        checkHasACurrentCoupon();
        return v;
    }

    private void checkHasACurrentCoupon() {
        PreferenceUtils preferences = PreferenceUtils.get();
        // With no coupon saved, the form stays as inflated and no request is made.
        if (preferences.getCoupon().isSet()) {
            Coupon currentCoupon = preferences.getCoupon().get(Coupon.class);
            couponCode = currentCoupon.getCouponData().getReference();
            checkIsAValidCoupon();
        }
    }

    private void showValidCoupon(Coupon coupon) {
        if (coupon != null) {
            // The expiration is stored in seconds and Date takes milliseconds. The long literal
            // keeps the product in long arithmetic; for example, 2 becomes 2000 ms, and large
            // second counts do not overflow int.
            Date expirationTime = new Date(coupon.getCouponData().getExpiration_date() * 1000L);
            if (!DateUtil.isExpiredDate(expirationTime)) {
                binding.textViewCouponMessage.setText("El cupón " +
                        coupon.getCouponData().getReference() + " es valido y vence el " +
                        DateUtil.stringFromDate(expirationTime, "dd-MM-yyyy"));
                // For a coupon that has not expired, the field and send button are hidden, so no
                // second code is entered while it lasts.
                AppUtils.hideInvisibleViewsWithAnimation(getContext(),
                        binding.buttonSendCoupon, binding.editTextCoupon);

            } else {
                binding.textViewCouponMessage.setText(R.string.copy_coupon_sign);
                AppUtils.showViewsWithAnimation(getContext(), binding.buttonSendCoupon,
                        binding.editTextCoupon);
            }
        }
    }


    private void initListeners() {
        binding.buttonSendCoupon.setOnClickListener(this);
        binding.editTextCoupon.setOnEditorActionListener(this);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onClick(View view) {
        validateCoupon();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the Done action is consumed; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideSoftKeyboard(textView);
            validateCoupon();
            handled = true;
        }
        return handled;
    }

    private void validateCoupon() {
        if (isValidForm()) {
            checkIsAValidCoupon();
        }
    }

    private void checkIsAValidCoupon() {
        showLoading(getActivity());
        PaymentApiController controller = new PaymentApiController();
        controller.setServiceCallback(new PaymentEventsHandler() {
            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
                showSuccessMessage();
            }

            @Override
            public void onError(GenericError error) {
                super.onError(error);
                showErrorMessage(AppUtils.getGenericError(getActivity(), error));
            }
        });
        controller.validateCoupon(couponCode);
    }

    private void showErrorMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Toast.makeText(getActivity().getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showSuccessMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Toast.makeText(getActivity().getApplicationContext(),
                        "El Cupón agregado exitosamente.", Toast.LENGTH_LONG).show();
                // The coupon is read from preferences, not from the callback; showValidCoupon does
                // nothing when it is null.
                Coupon coupon = PreferenceUtils.get().getCoupon().get(Coupon.class);
                showValidCoupon(coupon);
            }
        });

    }

    private boolean isValidForm() {
        // The text is not trimmed, so spaces count toward the length; for example, "ABC123" passes
        // while "ABC12" fails the six-character rule.
        couponCode = binding.editTextCoupon.getText().toString();
        Context context = getActivity().getApplicationContext();
        if (TextUtils.isEmpty(couponCode)) {
            Toast.makeText(context, "Debes ingresar un cupón",
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (couponCode.length() != 6) {
            Toast.makeText(context, "Los cupones esta compuestos " +
                            "de 6 letras o numeros.",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
