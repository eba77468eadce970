/*
 * Shows the summary of a finished trip, reading distance, duration and total price as text from
 * preferences. Its one button clears the service preferences, opens the menu activity and finishes
 * the current activity.
 */
package com.draratra.tao.modules.fragments.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.tao.R;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentDriverResumeServiceBinding;
import com.draratra.tao.modules.activities.MenuActivity;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class DriverResumeServiceFragment extends FragmentView implements View.OnClickListener {

    private FragmentDriverResumeServiceBinding binding;

    public static DriverResumeServiceFragment newInstance() {
        DriverResumeServiceFragment fragment = new DriverResumeServiceFragment();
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
        return DriverResumeServiceFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDriverResumeServiceBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        initContent();
        return binding.getRoot();
    }

    //Inicializacion de la distancia recorrida, duración, dinero recaudado.
    private void initContent() {
        String distanceText;
        String durationText;
        String total;

        // Parses the stored values as numbers, so an empty or non-numeric value makes the parse
        // throw NumberFormatException while the view is being created. Distance is cut to an int
        // for both the plural choice and the shown number, so 3.8 shows as 3.
        double distance = Double.parseDouble(PreferenceUtils.get().getDistance().get());
        distanceText = getResources().getQuantityString(R.plurals.distance_resume, (int) distance, (int) (distance));
        binding.textViewDistanceValue.setText(distanceText);

        // Uses duration as a whole number for both the plural choice and the value shown.
        int duration = Integer.parseInt(PreferenceUtils.get().getDuration().get());
        durationText = getResources().getQuantityString(R.plurals.duration_resume, duration, duration);
        binding.textViewDurationValue.setText(durationText);

        // Keeps the price as a whole number and formats it with AppUtils.formatCurrency.
        int totalPrice = Integer.parseInt(PreferenceUtils.get().getTotalPrice().get());
        total = AppUtils.formatCurrency(totalPrice);
        binding.textViewPrice.setText(total);
    }

    private void initListeners() {
        binding.buttonResumeService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_resume_service) {
            finishService();
        }
    }

    /**
     * Clears preferences before the menu opens. Finishing removes this activity, so back does not
     * return to the summary.
     */
    private void finishService() {
        PreferenceUtils.get().clearCancelServicePreferences();
        startActivity(new Intent(getActivity().getApplicationContext(), MenuActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
