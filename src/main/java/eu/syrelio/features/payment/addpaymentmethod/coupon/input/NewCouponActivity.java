/*
 * Hosts the coupon-entry screen: callers build its intent with a payment method type and an
 * optional intent to start after success, and onCreate passes both extras into a NewCouponFragment
 * placed in the fragment container.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input;

import results.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.syrelio.api.model.payment.PaymentMethodType;

import app.core.LayoutIds;
import app.core.ResourceIds;

public class NewCouponActivity extends BaseActivity2 {

    public static Intent createIntent(Context context, PaymentMethodType type) {
        return createIntentWithLaunch(context, type, null);
    }

    /**
     * Extras are read back under the same "type" and "launchOnSuccess" keys in onCreate; a null
     * launchOnSuccess means nothing is started after success.
     */
    public static Intent createIntentWithLaunch(Context context, PaymentMethodType type, Intent launchOnSuccess) {
        Intent intent = new Intent(context, NewCouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("launchOnSuccess", launchOnSuccess);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityNewCoupon);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            NewCouponFragment fragment = NewCouponFragment.newInstance((PaymentMethodType) getIntent().getSerializableExtra("type"), getIntent().getParcelableExtra("launchOnSuccess"));
            getSupportFragmentManager().beginTransaction().add(ResourceIds.fragmentContainer, fragment).commit();
        }
    }

}
