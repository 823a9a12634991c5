/*
 * Activity-result contract that launches the QR scanner activity without input and returns the
 * scanned text. createIntent delegates to createScannerIntent, which builds the intent through the
 * scanner's companion. parseResult returns null when the result code is not RESULT_OK, and
 * otherwise requires both the intent and the result extra, throwing IllegalStateException if
 * either is missing.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;
import app.intent.StringExtras;
import app.keys.BundleKeys;

public final class QrCodeScannerContract extends ActivityResultContract<Void, String> {

    @Override
    public Intent createIntent(Context context, Void input) {
        return createScannerIntent(context, input);
    }

    public Intent createScannerIntent(Context context, Void i) {
        Intrinsics.checkNotNullParameter(context, "context");
        return QrCodeScannerActivity.Companion.createIntent(context);
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                throw new IllegalStateException("Intent must not be null");
            }
            QrCodeScannerActivity.Companion companion = QrCodeScannerActivity.Companion;
            // Reads the extra under the key the scanner companion defines, so both sides use the
            // same key.
            String stringExtra = StringExtras.getStringExtra(intent, companion.getResultKey());
            if (stringExtra == null) {
                throw new IllegalStateException("Extra " + BundleKeys.format(companion.getResultKey()) + " must not be null");
            }
            return stringExtra;
        }
        return null;
    }
}
