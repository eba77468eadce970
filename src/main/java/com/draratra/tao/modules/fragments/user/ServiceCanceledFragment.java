/*
 * Asks the user why a service was cancelled and sends the chosen reason. The reason list comes
 * from a string array chosen by the stored user's type. The spinner listener stores the selected
 * text and reveals a free-text field when the last option is picked. On send, the free-text field
 * overrides the spinner choice whenever it is visible. A non-empty answer is posted, and on
 * success the cancel-service preferences are cleared and the activity is closed.
 */
package com.draratra.tao.modules.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draratra.tao.R;
import com.draratra.tao.api.controllers.TripApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.api.services.ServiceCallback;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentServiceCanceledBinding;
import com.draratra.tao.domain.response.user.UserData;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

public class ServiceCanceledFragment extends FragmentView implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public static final String TAG = ServiceCanceledFragment.class.getName();
    private FragmentServiceCanceledBinding binding;
    private List<String> canceledOptions;
    private String currentAnswer;

    public ServiceCanceledFragment() {

    }

    public static ServiceCanceledFragment newInstance() {
        return new ServiceCanceledFragment();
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
        binding = FragmentServiceCanceledBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());

        initComponents();
        initListeners();

        return binding.getRoot();
    }

    private void initListeners() {
        binding.buttonSendAnswer.setOnClickListener(this);
        binding.spinnerCanceledAnswer.setOnItemSelectedListener(this);
    }

    private void initComponents() {
        // Parses the stored user JSON; a user type of exactly "Conductor" selects the driver list,
        // and any other value selects the user list.
        boolean isDriver = "Conductor".equals(new Gson().fromJson(PreferenceUtils.get().getUser().get(), UserData.class).getUserType());
        String[] stringArrays = isDriver ? getResources().getStringArray(R.array.service_canceled_driver) : getResources().getStringArray(R.array.service_canceled_user);
        // This fixed-size list backs the adapter, and onItemSelected also uses it to map a
        // position to its text.
        canceledOptions = Arrays.asList(stringArrays);
        initAdapter();
    }

    private void initAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, canceledOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spinnerCanceledAnswer.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // When the free-text field is visible, its text replaces the spinner choice, even if that
        // text is empty.
        if (binding.editTextOtherOption.getVisibility() == View.VISIBLE)
            currentAnswer = binding.editTextOtherOption.getText().toString();

        // The empty check covers both a null answer, when nothing has been selected yet, and empty
        // free text.
        if (!TextUtils.isEmpty(currentAnswer)) {
            sendAnswer();
        } else {
            Toast.makeText(getActivity(), "Los campos del formulario no pueden ser vacios", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendAnswer() {
        TripApiController controller = new TripApiController();
        controller.tripCancelReason(currentAnswer, new ServiceCallback() {
            @Override
            public void onSuccess() {
                closeWindow();
            }

            @Override
            public void onError(GenericError error) {
                // On error the screen stays open, so the user can send again.
                Toast.makeText(getActivity(), AppUtils.getGenericError(getActivity(), error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void closeWindow() {
        // Runs on the UI thread, so the toast, the preference clearing and finish happen there
        // whatever thread calls onSuccess.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "Gracias por la información suministrada", Toast.LENGTH_SHORT).show();
                PreferenceUtils.get().clearCancelServicePreferences();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the last option shows the free-text field; with five options, position 4 shows it
        // and positions 0 to 3 hide it.
        if (position >= canceledOptions.size() - 1) {
            AppUtils.showViewsWithAnimation(getActivity(), binding.editTextOtherOption);
        } else {
            AppUtils.hideGoneViewsWithAnimation(getActivity(), binding.editTextOtherOption);
        }
        // Stores the option text even for the last option; onClick replaces it with the typed text
        // while the field is visible.
        currentAnswer = canceledOptions.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
