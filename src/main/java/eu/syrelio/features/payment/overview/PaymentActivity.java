/*
 * Hosts a single PaymentFragment configured by an "is_first" flag, which createIntent stores in
 * the intent and onCreate reads back, defaulting to false.
 */
package eu.syrelio.features.payment.overview;

import results.BaseActivity;
import app.core.LayoutIds;
import app.core.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends BaseActivity {
  public static Intent createIntent(Context context, boolean isFirst) {
    return new Intent(context, PaymentActivity.class).putExtra("is_first", isFirst);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_payment);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Only on a fresh start; after recreation the fragment manager restores the existing fragment,
    // and adding again would stack a second copy.
    if (savedInstanceState == null) {
      PaymentFragment frag = PaymentFragment.newInstance(getIntent().getBooleanExtra("is_first", false));
      getSupportFragmentManager().beginTransaction().add(ResourceIds.fragment_container, frag).commit();
    }
  }
}
