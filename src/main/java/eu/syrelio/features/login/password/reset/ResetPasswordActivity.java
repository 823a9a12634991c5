/*
 * Hosts the password-reset screen: newIntent stores the e-mail under the "mail" extra, and
 * onCreate reads it back and hands it to a new ResetPasswordFragment placed in the shared fragment
 * container.
 */
package eu.syrelio.features.login.password.reset;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.ResourceIds;
import app.core.LayoutIds;

public class ResetPasswordActivity extends BaseActivity2 {

    public static Intent newIntent(Context context, String email) {
        return new Intent(context, ResetPasswordActivity.class).putExtra("mail", email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragmentContainerActivity);

        setupToolbar();

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            ResetPasswordFragment fragment = ResetPasswordFragment.newInstance(
                    getIntent().getStringExtra("mail"));
            getSupportFragmentManager()
                .beginTransaction()
                .add(ResourceIds.fragmentContainer, fragment)
                .commit();
        }
    }
}
