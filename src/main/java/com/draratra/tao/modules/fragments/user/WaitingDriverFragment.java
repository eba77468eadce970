/*
 * Shows the waiting-for-driver screen with a single cancel button. A tap cancels the trip through
 * the user API, and on success it opens the cancellation screen and closes the current activity.
 */
package com.draratra.tao.modules.fragments.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.UserApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentWaitingDriverBinding;
import com.draratra.tao.modules.activities.ServiceCanceledActivity;
import com.draratra.tao.utilities.BackgroundUtils;

public class WaitingDriverFragment extends FragmentView
        implements View.OnClickListener {

    private FragmentWaitingDriverBinding binding;

    public static WaitingDriverFragment newInstance() {
        WaitingDriverFragment waitingDriverFragment = new WaitingDriverFragment();
        Bundle arguments = new Bundle();
        waitingDriverFragment.setArguments(arguments);
        return waitingDriverFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getName() {
        // The name is taken from the class itself, with no separate tag constant.
        return WaitingDriverFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = FragmentWaitingDriverBinding.inflate(inflater, container, false);

        View view = binding.getRoot();
        // The background drawable is picked by BackgroundUtils according to the current hour.
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        initListeners();
        return view;
    }

    private void initListeners() {
        binding.buttonWaitingServiceCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.button_waiting_service_cancel) {
            cancelService();
        }
    }

    /**
     * The trip is cancelled at once with no confirmation step, and each tap builds a new
     * controller. On success the host activity is finished so that Back does not return to the
     * waiting screen. On error nothing happens and the screen stays as it is.
     */
    private void cancelService() {
        UserApiController controller = new UserApiController();
        controller.setServiceCallback(new ServiceCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(getActivity().getApplicationContext(), ServiceCanceledActivity.class));
                getActivity().finish();
            }

            @Override
            public void onError(GenericError error) {

            }
        });
        controller.cancelTrip();
    }
}
