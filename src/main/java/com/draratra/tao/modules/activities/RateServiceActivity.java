/*
 * Screen that only hosts RatingServiceFragment, committed into its container on creation;
 * ServiceStatusActivity opens it once the trip is reported finished.
 */
package com.draratra.tao.modules.activities;

import android.os.Bundle;

import com.draratra.tao.R;
import com.draratra.tao.modules.fragments.user.RatingServiceFragment;

public class RateServiceActivity extends BaseActivity {
    private static final String TAG = RateServiceActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_service);
        getFragmentManager().beginTransaction()
                .replace(R.id.container, RatingServiceFragment.newInstance())
                .commit();
    }

}
