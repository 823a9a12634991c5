/*
 * Hosts the set-password screen. newIntent stores the old password under "oldPassword". onCreate,
 * on first creation only, sets the title and adds a SetPasswordFragment built from that extra to
 * the fragment container.
 */
package eu.syrelio.features.login.password.set;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.core.LayoutIds;
import app.core.ResourceIds;
import app.core.Strings;

public class SetPasswordActivity extends BaseActivity2 {

    @NonNull
    public static Intent newIntent(Context context, String oldPassword) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("oldPassword", oldPassword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragmentContainerActivity);

        setupToolbar();

        // The fragment manager restores the fragment after recreation, so it is added only when
        // there is no saved state; setTitle runs in the same branch.
        if (savedInstanceState == null) {
            setTitle(Strings.setPasswordTitle);
            SetPasswordFragment fragment = SetPasswordFragment.newInstance(
                getIntent().getStringExtra("oldPassword"));

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ResourceIds.fragmentContainer, fragment)
                    .commit();
        }
    }

}
