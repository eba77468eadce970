/*
 * Fills each row of a trip history list with the trip's scheduled date and its origin and
 * destination addresses, with the addresses converted from HTML to plain text. A row is inflated
 * only when the list offers no recycled view. The inflated row stores a ViewHolder in its tag, so
 * a recycled row skips the findViewById lookups.
 */
package com.draratra.tao.modules.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draratra.tao.R;
import com.draratra.tao.domain.response.trip.TripData;
import com.draratra.tao.utilities.StringUtils;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<TripData> {

    public HistoryAdapter(Context context, List<TripData> data) {
        super(context, R.layout.item_history, data);
    }

    /**
     * Method called every time when the item is being
     * rendered in screen.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView =  inflater.inflate(R.layout.item_history, parent, false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three fields are written on every call, because a recycled row still shows the text
        // of the trip it held before.
        TripData tripData = getItem(position);
        String fecha = tripData.getFecha_programada();
        viewHolder.textViewDateValue.setText(fecha);
        // Both addresses arrive as HTML markup and are converted before display. The date is shown
        // exactly as stored.
        String origin = StringUtils.convertHtmlToString(tripData.getDireccion_origen());
        viewHolder.textViewOriginValue.setText(origin);
        String destination = StringUtils.convertHtmlToString(tripData.getDireccion_destino());
        viewHolder.textViewDestinationValue.setText(destination);

        return convertView;
    }

    /**
     * Internal class used as ViewHolder
     * for cache views from the item
     * in order to save update times.
     */
    public class ViewHolder {
        TextView textViewDateValue;
        TextView textViewOriginValue;
        TextView textViewDestinationValue;

        public ViewHolder(View view) {
            textViewDateValue = view.findViewById(R.id.textViewDateValue);
            textViewOriginValue = view.findViewById(R.id.textViewOriginValue);
            textViewDestinationValue = view.findViewById(R.id.textViewDestinationValue);
        }
    }
}
