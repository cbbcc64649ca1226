/*
 * Shows an address-management fragment inside a generic container layout, adding it only when the
 * activity is created fresh. The static launcher starts the activity from whatever activity the
 * app manager reports as current.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.fragments.AddressManageFragment;
import com.dorrora.eob.fragments.AddressManageFragment_;

public class AddressMangerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nomal);
        // On restore, the fragment manager re-creates the fragment added earlier, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        AddressManageFragment fragmeng = AddressManageFragment_.builder()
                .build();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the runtime class name of the built fragment, so findFragmentByTag must use
        // that exact name.
        transaction.add(R.id.container, fragmeng, fragmeng.getClass().getName());
        // This does not throw if state is already saved, but the transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), AddressMangerActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }
}
