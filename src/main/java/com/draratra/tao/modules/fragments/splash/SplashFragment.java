/*
 * Displays the launch screen: inflates its layout, applies the background picked by
 * BackgroundUtils and fills a label with the app's installed version name. No listeners or
 * navigation are set here.
 */
package com.draratra.tao.modules.fragments.splash;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.tao.R;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentSplashBinding;
import com.draratra.tao.utilities.BackgroundUtils;

public class SplashFragment extends FragmentView {
    private FragmentSplashBinding binding;

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return SplashFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        binding = FragmentSplashBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        showVersion();
        return binding.getRoot();
    }

    private void showVersion() {
        try {
            // Looks up this app's own package with flags 0, so only basic package information such
            // as versionName is filled in.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            binding.textViewAppVersion.setText(getString(R.string.copy_splash_version_num, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
