/*
 * Lets the user type a claim and send it, either with the button or with the keyboard's done or go
 * action. Both routes run onDoneAction, which rejects empty text, shows a blocking progress dialog
 * and sends the claim through the user API. The request carries a flag saying whether the sender
 * is a driver. Either callback dismisses the dialog and shows a toast, but only success clears the
 * text. A text watcher shows a length warning once the text reaches 500 characters.
 */
package com.draratra.tao.modules.fragments.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentUserClaimBinding;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class UserClaimFragment extends FragmentView implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    public static final String TAG = UserClaimFragment.class.getName();

    private FragmentUserClaimBinding binding;
    private ProgressDialog dialog;
    private boolean isDriver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserClaimBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        // isDriver becomes true only when no stored user is set; otherwise it keeps its default of
        // false.
        if (!PreferenceUtils.get().getUser().isSet())
            isDriver = true;
        initListeners();
        return binding.getRoot();
    }

    private void initListeners() {
        binding.buttonSendClaim.setOnClickListener(this);
        binding.editTextClaimText.setOnEditorActionListener(this);
        binding.editTextClaimText.addTextChangedListener(this);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        onDoneAction();
    }

    private void onDoneAction() {
        String text = binding.editTextClaimText.getText().toString();
        // Empty text only shows a toast: no dialog is opened and no request is sent.
        if (!TextUtils.isEmpty(text)) {
            showProgressScreen();
            UserApiController controller = new UserApiController();
            // The callback is attached before sendClaim, so it is in place when the request
            // completes.
            controller.setServiceCallback(new ServiceCallback() {
                @Override
                public void onSuccess() {
                    showMessage(R.string.user_claim_send_message);
                }

                @Override
                public void onError(GenericError error) {
                    showMessage(AppUtils.getGenericError(getActivity(), error));
                }
            });
            controller.sendClaim(isDriver, text);
        } else {
            Toast.makeText(getActivity(), R.string.user_claim_empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The success variant clears the field, so pressing send again right away is rejected as empty
     * instead of resending the claim.
     */
    private void showMessage(final int feedback) {
        closeProgressBar();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.editTextClaimText.setText("");
                Toast.makeText(getActivity(), feedback, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The error variant keeps the typed text, so the user can retry without retyping.
     */
    private void showMessage(final String feedback) {
        closeProgressBar();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), feedback, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
                onDoneAction();
                break;
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after onDoneAction.
        return false;
    }

    private void closeProgressBar() {
        // The dialog is assigned in showProgressScreen, which onDoneAction calls before every
        // request, so it exists whenever a callback reaches this point.
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }

    private void showProgressScreen() {
        // The true argument makes the dialog indeterminate, so it shows no progress amount while
        // the claim is sent.
        dialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.copy_loading_text), true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The warning appears at 500 or more characters; for example, 499 hides it and 500 shows
        // it. It does not block sending.
        if (binding.editTextClaimText.getText().toString().length() >= 500) {
            AppUtils.showViewsWithAnimation(getActivity(), binding.textViewLengthError);
        } else {
            AppUtils.hideGoneViewsWithAnimation(getActivity(), binding.textViewLengthError);
        }
    }
}
