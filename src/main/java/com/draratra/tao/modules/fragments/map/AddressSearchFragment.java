/*
 * A dialog where the user types an address, looks it up through MapApiController and picks one
 * match from a list. The marker type comes from the ADDRESS_TYPE argument: it sets the header and
 * goes to the adapter, and it is reported back with the chosen LocationItem to an
 * OnSearchInteractionListener before the dialog dismisses. A search starts from the search button
 * or the IME Done action; a loading indicator shows and old results are cleared until the service
 * answers. The close button reports onCancel and then dismisses.
 */
package com.draratra.tao.modules.fragments.map;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.draratra.tao.R;
import com.draratra.tao.api.controllers.MapApiController;
import com.draratra.tao.api.services.GenericError;
import com.draratra.tao.databinding.FragmentAddressSearchBinding;
import com.draratra.tao.domain.response.map.LocationItem;
import com.draratra.tao.modules.adapters.AddressSearchAdapter;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.StringUtils;

import java.util.List;

public class AddressSearchFragment extends DialogFragment implements
        View.OnClickListener, TextView.OnEditorActionListener {

    public static final String TAG = AddressSearchFragment.class.getName();
    /**
     * The argument's value must be a ServiceMapFragment.MarkerType; onCreate reads it back with
     * getSerializable.
     */
    public static final String ADDRESS_TYPE = "address_type";

    private FragmentAddressSearchBinding binding;
    private ServiceMapFragment.MarkerType addressType;
    /**
     * Optional; every use checks it for null.
     */
    private OnSearchInteractionListener listener;

    public AddressSearchFragment(){

    }

    /**
     * args should hold ADDRESS_TYPE, because initComponents switches on addressType and a switch
     * on a null enum throws a NullPointerException.
     */
    public static AddressSearchFragment newInstance(Bundle args) {
        AddressSearchFragment fragment = new AddressSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addressType = (ServiceMapFragment.MarkerType)getArguments().getSerializable(ADDRESS_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAddressSearchBinding.inflate(inflater, container, false);
        // Removes the dialog title bar; requestFeature has to run before the window's content is
        // set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initListeners();
        initComponents();
        return binding.getRoot();
    }

    private void initComponents(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only DEPARTURE and DESTINATION set a header; any other type keeps the layout's text.
        switch (addressType){
            case DEPARTURE:
                binding.textViewHeader.setText(R.string.hint_departure);
                break;
            case DESTINATION:
                binding.textViewHeader.setText(R.string.hint_destination);
                break;
        }
    }

    private void initListeners(){
        binding.buttonSearchAddress.setOnClickListener(this);
        binding.imageButtonClose.setOnClickListener(this);
        binding.editTextAddressSearch.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_search_address:
                searchAddress();
                break;
            case R.id.imageButton_close:
                close();
                break;
        }
    }


    private void close(){
        if(listener != null){
            listener.onCancel();
        }
        dismiss();
    }

    private void searchAddress(){
        // TextUtils.isEmpty is false for whitespace, so input such as "  " is still sent to the
        // service.
        if(!TextUtils.isEmpty(binding.editTextAddressSearch.getText())){
            AppUtils.showViewsWithAnimation(getActivity(), binding.avLoadingIndicator);
            // Old results are removed so they don't stay on screen while the new query runs.
            binding.recyclerView.setAdapter(null);
            callToAddressFinderService(binding.editTextAddressSearch.getText().toString() );
        }else{
            Toast.makeText(getActivity().getApplicationContext(), "No has ingresado una dirección", Toast.LENGTH_LONG).show();
        }
        // The keyboard is hidden in both branches.
        AppUtils.hideSoftKeyboard(getView());
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_DONE){
            searchAddress();
            return true;
        }
        return false;
    }

    public void setSearchInteractionListener(OnSearchInteractionListener listener){
        this.listener = listener;
    }

    private void callToAddressFinderService(String address){
        // Each search gets a new controller and its own listener.
        MapApiController apiController = new MapApiController();
        // The address is run through StringUtils.escapeString before it is sent.
        String addressText = StringUtils.escapeString(address);
        apiController.setOnMapAddressListener(new MapApiController.MapAddressListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onAddressObtained(List<LocationItem> listAddress) {
                // Nothing is shown once the dialog has closed.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                AppUtils.hideGoneViewsWithAnimation(getActivity(), binding.avLoadingIndicator);
                setAdapterResult(listAddress);
            }

            @Override
            public void onError(GenericError error) {
                // Same attachment guard as onAddressObtained, since the error text needs the
                // activity.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                AppUtils.hideGoneViewsWithAnimation(getActivity(), binding.avLoadingIndicator);
                // The detailed error only goes to the log; the user gets a fixed message.
                Log.e(TAG, AppUtils.getGenericError(getActivity(),error));
                Toast.makeText(getActivity().getApplicationContext(), "No se obtuvo la dirección, por favor intenta de nuevo", Toast.LENGTH_LONG).show();
            }
        });
        // Called only after the listener is set, so every outcome of this request reaches it.
        apiController.mapAddressFinder(addressText);
    }

    private void setAdapterResult(List<LocationItem> listAddress){
        // The adapter gets the marker type together with the results.
        AddressSearchAdapter adapter = new AddressSearchAdapter(addressType, listAddress);
        adapter.setOnAddressSearchListener( new AddressSearchAdapter.OnAddressSearchListener() {
            @Override
            public void onAddressItemSelected(LocationItem result) {
                if(listener != null){
                    listener.onAddressSelected(addressType, result);
                }
                // The dialog closes after a pick even when no listener is registered.
                dismiss();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Set through setSearchInteractionListener. onAddressSelected reports a picked result with the
     * marker type from the arguments; onCancel reports the close button.
     */
    public interface OnSearchInteractionListener {

        void onAddressSelected(ServiceMapFragment.MarkerType addressType, LocationItem result);

        void onCancel();

    }

}
