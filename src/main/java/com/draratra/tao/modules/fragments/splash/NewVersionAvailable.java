/*
 * Shows a screen asking the user to update the app: a dialog whose positive button opens the app's
 * store page, over a background picked by BackgroundUtils, with a label giving the installed
 * version. The dialog is built in onCreateView and again each time the root view is tapped, so the
 * prompt comes back after it is dismissed. The alertDialog field keeps the latest dialog so that
 * onDestroyView can dismiss it along with the view.
 */
package com.draratra.tao.modules.fragments.splash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draratra.tao.R;
import com.draratra.tao.base.FragmentView;
import com.draratra.tao.databinding.FragmentNewVersionAvailableBinding;
import com.draratra.tao.utilities.AppUtils;
import com.draratra.tao.utilities.BackgroundUtils;
import com.draratra.tao.utilities.PreferenceUtils;

public class NewVersionAvailable extends FragmentView {
    private FragmentNewVersionAvailableBinding binding;
    /**
     * Holds the most recently shown update dialog; it is replaced on every call to
     * showVersionUpdateConfrm and dismissed in onDestroyView.
     */
    private AlertDialog alertDialog;

    public static NewVersionAvailable newInstance() {
        NewVersionAvailable fragment = new NewVersionAvailable();
        // An empty arguments bundle is set so that getArguments() returns a bundle rather than
        // null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return NewVersionAvailable.class.getName();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        binding = FragmentNewVersionAvailableBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundResource(BackgroundUtils.getBackgroundPerHour());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVersionUpdateConfrm();
            }
        });
        showVersionUpdateConfrm();
        showVersion();
        return binding.getRoot();
    }

    private void showVersionUpdateConfrm() {
        // The button label is the go-to-store text, a space, then the version string saved in
        // preferences.
        String version = getResources().getString(R.string.new_version_go_store)
                + " " + PreferenceUtils.get().getAppVersion().get();

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_version_notification)
                .setMessage(R.string.new_version_detail_notification)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(version,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToThePlayStoreApp();
                            }
                        })
                .show();

    }

    private void goToThePlayStoreApp() {
        // The running app's own package name serves as the store listing id, so the listing opened
        // is the one for this package.
        String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to this view's window; a new view shows its own.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void showVersion() {
        // Shows the installed version from AppUtils, while the dialog button shows the version
        // read from preferences.
        String version = AppUtils.getCurrentVersion(getActivity());
        binding.textViewAppVersion.setText(getString(R.string.copy_splash_version_num, version));
    }
}
