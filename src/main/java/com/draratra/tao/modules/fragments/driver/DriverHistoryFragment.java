/*
 * Shows the driver's past trips. The view is inflated with the hour-based background and a visible
 * progress bar, and the trip controller is asked for the driver history. Its listener either fills
 * the list through a HistoryAdapter or shows the empty-history text, and an error shows a toast
 * instead. Both outcomes hide the progress bar on the UI thread and are skipped once the fragment
 * is no longer attached.
 */
package com.draratra.tao.modules.fragments.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentHistoryBinding;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.modules.adapters.HistoryAdapter;
import com.draratra.tao.utilities.BackgroundUtils;

import java.util.List;

public class DriverHistoryFragment extends FragmentView {

    private FragmentHistoryBinding binding;
    /**
     * Created once in the constructor and reused, while its listener is set again on each
     * onCreateView.
     */
    private TripApiController tripApiController;

    public DriverHistoryFragment(){
        tripApiController = new TripApiController();
    }

    public static DriverHistoryFragment newInstance() {
        return new DriverHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return DriverHistoryFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        // Stays visible until the history callback or the error callback hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        tripApiController.getDriverHistory();
        tripApiController.setOnTripUserListener(new TripApiController.TripHistoryListener() {
            @Override
            public void onTripHistoryReady(List<TripData> trips) {
                populateListViewWith(trips);
            }

            @Override
            public void onTripHistoryError() {
                showError();
            }
        });
        return view;
    }

    /**
     * Like populateListViewWith, nothing is shown once the fragment has left its activity.
     */
    private void showError(){
        if(getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.history_error, Toast.LENGTH_LONG).show();
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Posts to the UI thread because it changes views, whatever thread the callback runs on. An
     * empty list shows the empty text and leaves the list without an adapter.
     */
    private void populateListViewWith(final List<TripData> tripDataList){
        if(getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!tripDataList.isEmpty()) {
                        HistoryAdapter adapter = new HistoryAdapter(getActivity().getApplicationContext(), tripDataList);
                        binding.listViewUserHistory.setAdapter(adapter);
                    }else{
                        binding.textViewEmptyHistory.setVisibility(View.VISIBLE);
                    }
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

}
