/*
 * A screen that shows PaymentAddressFragment in ResourceIds.fragmentContainer below a toolbar, and
 * hides the soft keyboard whenever it finishes.
 */
package eu.syrelio.features.profile.paymentaddress;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.LayoutIds;
import app.core.ResourceIds;

public class PaymentAddressActivity extends BaseActivity2 {

    public static Intent createIntent(Context context) {
        return new Intent(context, PaymentAddressActivity.class);
    }

    @Override
    public void finish() {
        app.keyboard.KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityPaymentAddress);
        setupToolbar();

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on first creation avoids stacking a second copy.
        if(savedInstanceState == null) {
            final PaymentAddressFragment fragment = PaymentAddressFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, fragment)
                    .commit();
        }
    }
}
