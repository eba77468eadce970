/*
 * Collects three star ratings (vehicle, driver and service) and submits them as one trip rating
 * request. onCreateView wires the send button and one listener per rating bar, and each listener
 * copies its bar's value into a field. The click handler reads those fields, checks that each is
 * at least 1, and sends them truncated to whole numbers. Success always clears the stored
 * cancel-service preferences and finishes the hosting activity. Error also clears them, but
 * finishes the activity only when no driver id is stored.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentRatingServiceBinding;
import com.draratra.tao.handlers.TripEventsHandler;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class RatingServiceFragment extends FragmentView implements View.OnClickListener {
    private FragmentRatingServiceBinding binding;
    /**
     * The rating fields start at 0 and change only through the rating-bar listeners, so a bar the
     * user never touches keeps 0 and fails validation.
     */
    private float rateVehicle;
    private float rateDriver;
    private float rateService;

    public static RatingServiceFragment newInstance() {
        RatingServiceFragment fragment = new RatingServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RatingServiceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getName() {
        return RatingServiceFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRatingServiceBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initListeners();
        addListenerOnRatingBar();
        return binding.getRoot();
    }


    private void initListeners() {
        binding.buttonRateService.setOnClickListener(this);
    }

    /**
     * Records every rating change, whether it came from the user or from code, because fromUser is
     * ignored.
     */
    public void addListenerOnRatingBar() {
        binding.ratingBarVehicle.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateVehicle = rating;
            }
        });
        binding.ratingBarDriver.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateDriver = rating;
            }
        });
        binding.ratingBarService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateService = rating;
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_rate_service:
                sendRateRequest();
                break;
        }
    }

    private void sendRateRequest() {
        if (validateRateItems()) {
            TripApiController apiController = new TripApiController();
            apiController.setTripEvents(new TripEventsHandler() {
                @Override
                public void onSuccess() {
                    // Success closes the whole hosting activity, not just this fragment.
                    PreferenceUtils.get().clearCancelServicePreferences();
                    getActivity().finish();
                }

                @Override
                public void onError(GenericError error) {
                    // After the base error handling, the activity is finished only when the stored
                    // driver id is empty; otherwise the user stays on this screen.
                    super.onError(error);
                    PreferenceUtils.get().clearCancelServicePreferences();
                    if (TextUtils.isEmpty(PreferenceUtils.get().getDriverId().get()))
                        getActivity().finish();
                }
            });
            // The (int) cast truncates fractional stars, so 3.5 is sent as "3"; the controller
            // receives each rating as a string.
            apiController.rateService(String.valueOf((int) rateVehicle), String.valueOf((int) rateDriver), String.valueOf((int) rateService));

        } else {
            // Shown when any of the three ratings is below 1.
            Toast.makeText(getActivity().getApplicationContext(), "El Rate minimo es 1", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns true only when all three ratings are at least 1; for example, vehicle 4, driver 5
     * and service 0 fails on the service check.
     */
    private boolean validateRateItems() {
        if (rateVehicle < 1)
            return false;

        if (rateDriver < 1)
            return false;
        return !(rateService < 1);

    }
}
