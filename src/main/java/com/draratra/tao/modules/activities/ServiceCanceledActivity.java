/*
 * Screen that only hosts ServiceCanceledFragment, committed under the class name as tag so the
 * fragment can later be found with findFragmentByTag.
 */
package com.draratra.tao.modules.activities;

import android.os.Bundle;

import com.draratra.tao.R;
import com.draratra.tao.modules.fragments.user.ServiceCanceledFragment;

public class ServiceCanceledActivity extends BaseActivity {
    public static final String TAG = ServiceCanceledActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_canceld);
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_service_canceled_container, ServiceCanceledFragment.newInstance(),TAG)
                .commit();

    }


}
