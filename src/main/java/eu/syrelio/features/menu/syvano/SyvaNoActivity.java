/*
 * Opens the SyvaNo screen: it sets the shared activity layout and toolbar and, on first creation
 * only, adds a SyvaNoFragment to the fragment container.
 */
package eu.syrelio.features.menu.syvano;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.LayoutIds;
import app.core.ResourceIds;

public class SyvaNoActivity extends BaseActivity2 {

    public static Intent newIntent(Context context) {
        return new Intent(context, SyvaNoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLayout);
        setupToolbar();

        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            SyvaNoFragment fragment = SyvaNoFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, fragment)
                    .commit();
        }
    }

}
