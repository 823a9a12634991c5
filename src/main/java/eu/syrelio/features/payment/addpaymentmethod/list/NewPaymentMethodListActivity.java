/*
 * Hosts the list fragment that adds a payment method. The two intent factories start it either
 * with one type id or with settlement types plus product, payment-process and order ids. On a
 * fresh start onCreate builds the fragment from whichever extras are present. After recreation it
 * takes the restored fragment from the container. Drop-in results with request code 2005 are
 * forwarded to the fragment. A new intent that carries a data URI is passed to the fragment's
 * handleRedirect.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.base.SettlementType;

import app.core.LayoutIds;
import app.core.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import lifecycle.Titled;

import app.log.Logger;

import results.BaseActivity2;

public class NewPaymentMethodListActivity extends BaseActivity2 implements Titled {
    private NewPaymentMethodListFragment fragment;

    public static Intent newIntentForId(Context context, String id) {
        Intent intent = new Intent(context, NewPaymentMethodListActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent newIntentWithDetails(Context context, List<SettlementType> types, String productId, String paymentProcessId, String orderId) {
        Intent intent = new Intent(context, NewPaymentMethodListActivity.class);
        // The cast requires an ArrayList at runtime. Any other List implementation throws
        // ClassCastException here.
        intent.putExtra("settlementTypes", (ArrayList<SettlementType>) types);
        intent.putExtra("productId", productId);
        intent.putExtra("paymentProcessId", paymentProcessId);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    // Not getUserId: android.content.ContextWrapper has a hidden int getUserId() that a String
    // method of that name would clash with.
    public String getIntentUserId() {
        return getIntent().getStringExtra("user_id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment launches the Braintree drop-in on the activity with code 2005, so its
        // result arrives here instead of in the fragment. This assumes the list fragment is the
        // first one in the manager.
        if (requestCode == 2005) {
            Fragment ourFragment = (Fragment) getSupportFragmentManager().getFragments().get(0);
            ourFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityNewPaymentMethodList);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is only added on a fresh start. After a configuration change the manager
        // restores it, so only the field has to be looked up again.
        if (savedInstanceState == null) {
            List<SettlementType> settlementTypes = (List<SettlementType>) getIntent().getSerializableExtra("settlementTypes");
            String id = getIntent().getStringExtra("id");

            // A non-empty id takes precedence, and the settlement and order extras are then
            // ignored.
            if (!TextUtils.isEmpty(id)) {
                fragment = NewPaymentMethodListFragment.newInstanceById(id);
            } else {
                fragment = NewPaymentMethodListFragment.newInstance(settlementTypes, getIntent().getStringExtra("productId"), getIntent().getStringExtra("paymentProcessId"), getIntent().getStringExtra("orderId"));
            }
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, fragment).commit();
        } else {
            fragment = (NewPaymentMethodListFragment) getSupportFragmentManager().findFragmentById(ResourceIds.fragmentContainer);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        Logger.verbose("%s", uri);
        // Intents without data are ignored. A URI here is the browser-payment redirect, which
        // carries status, message and request_id.
        if (uri == null) {
            return;
        }
        // fragment is set in onCreate on both paths, so it is available here.
        fragment.handleRedirect(uri);
    }

}
