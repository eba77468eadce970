/*
 * Shows location search results as rows, each with a flag icon and the location's long name, and
 * reports a tapped row to a registered listener. The marker type passed to the constructor picks
 * the icon for every row: DEPARTURE gets the start flag and any other type gets the end flag. Rows
 * are inflated in onCreateViewHolder and filled in onBindViewHolder. Each bind attaches a new
 * click listener that holds that row's item, so a recycled row reports the item it currently
 * shows.
 */
package com.draratra.tao.modules.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.tao.R;
import com.draratra.tao.domain.response.map.LocationItem;
import com.draratra.tao.modules.fragments.map.ServiceMapFragment;

import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.AddressViewHolder> {

    /**
     * The list is kept by reference. A null list gives zero rows through getItemCount, so the
     * adapter can be built before results exist.
     */
    private List<LocationItem> addressList;
    private ServiceMapFragment.MarkerType addressType;

    class AddressViewHolder extends RecyclerView.ViewHolder  {

        private TextView textViewAddressName;
        private ImageView imageViewIcon;

        public AddressViewHolder(View view) {
            super(view);
            imageViewIcon = view.findViewById(R.id.imageView_icon_location);
            textViewAddressName = view.findViewById(R.id.textView_address_name);
        }
    }

    public AddressSearchAdapter(ServiceMapFragment.MarkerType addressType, List<LocationItem> addressList) {
        this.addressType = addressType;
        this.addressList = addressList;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                               .inflate(R.layout.item_address_search, viewGroup, false);

        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int position) {
        final LocationItem locationItem = addressList.get(position);
        if (addressType == ServiceMapFragment.MarkerType.DEPARTURE) {
            addressViewHolder.imageViewIcon.setImageResource(R.drawable.start_flag);
        } else {
            addressViewHolder.imageViewIcon.setImageResource(R.drawable.end_flag);
        }

        addressViewHolder.textViewAddressName.setText(locationItem.getLongName());
        // The icon and the text share one listener, so a tap on either one reports the same item.
        setListenerEvents(addressViewHolder, locationItem);
    }

    private void setListenerEvents(AddressViewHolder addressViewHolder, final LocationItem locationItem) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, not when the row is bound. A
                // listener set after binding still gets taps, and taps made before any listener is
                // set are ignored.
                if (listener != null) {
                    listener.onAddressItemSelected(locationItem);
                }
            }
        };

        addressViewHolder.textViewAddressName.setOnClickListener(onClickListener);
        addressViewHolder.imageViewIcon.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        if(addressList != null) {
            return addressList.size();
        }
        return 0;
    }

    private OnAddressSearchListener listener;

    public void setOnAddressSearchListener(OnAddressSearchListener callback) {
        this.listener = callback;
    }
    
    public interface OnAddressSearchListener {
        void onAddressItemSelected(LocationItem locationItem);
    }
}
