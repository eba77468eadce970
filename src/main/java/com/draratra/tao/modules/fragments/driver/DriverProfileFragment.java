/*
 * Displays the driver profile screen: a static layout whose background follows the hour of day,
 * with no bound data or listeners.
 */
package com.draratra.tao.modules.fragments.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.tao.R;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.utilities.BackgroundUtils;

public class DriverProfileFragment extends FragmentView {


    /**
     * Sets an empty argument bundle, and nothing in this class reads it back.
     */
    public static DriverProfileFragment newInstance() {
        DriverProfileFragment fragment = new DriverProfileFragment();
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
        return DriverProfileFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_profile, container, false);
        // Propiedades de la Vista para configuración de Horario Diurno o Nocturno
        view.setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        return view;
    }

}
