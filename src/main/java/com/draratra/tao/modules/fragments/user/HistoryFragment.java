/*
 * Lists the user's past trips. On view creation it shows a spinner, asks TripApiController for the
 * history and registers a listener. A non-empty list goes into a HistoryAdapter bound to the list
 * view, an empty one reveals the empty-history text, and a failure shows a long error toast. Both
 * outcomes run on the UI thread, hide the spinner, and are dropped once the fragment has no
 * activity or is detached.
 */
package com.draratra.tao.modules.fragments.user;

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

public class HistoryFragment extends FragmentView {

    public static final String TAG = HistoryFragment.class.getName();
    private FragmentHistoryBinding binding;
    /**
     * Created in the constructor, one controller per fragment instance, and used only by
     * loadTripData.
     */
    private TripApiController tripApiController;

    public HistoryFragment() {
        tripApiController = new TripApiController();
    }

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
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
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        rootView.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        loadTripData();

        return rootView;
    }

    private void loadTripData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        tripApiController.getUserHistory();
        tripApiController.setOnTripUserListener(new TripApiController.TripHistoryListener() {
            @Override
            public void onTripHistoryReady(List<TripData> tripDataList) {
                populateListViewWith(tripDataList);
            }

            @Override
            public void onTripHistoryError() {
                showError();
            }
        });

    }

    private void showError() {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.history_error, Toast.LENGTH_LONG).show();
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void populateListViewWith(final List<TripData> tripDataList) {
        if (getActivity() != null && !isDetached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    // An empty list leaves the list view without an adapter and shows
                    // textViewEmptyHistory in its place.
                    if (!tripDataList.isEmpty()) {
                        // The adapter receives the application context rather than the activity.
                        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity().getApplicationContext(), tripDataList);
                        binding.listViewUserHistory.setAdapter(historyAdapter);
                    } else {
                        binding.textViewEmptyHistory.setVisibility(View.VISIBLE);
                    }
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
