/*
 * Adapts the calling-code picker screen to the AndroidX Activity Result API: a launcher passes in
 * the initially chosen CallingCode and gets a CallingCodeSelectionResult back. Building the intent
 * and unpacking the result are both delegated to the picker activity's companion, so this class
 * holds no state and is used through the single INSTANCE.
 */
package eu.syrelio.features.callingcodeselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import callingcode.CallingCodeSelectionResult;

import app.callingcode.CallingCode;

public final class CallingCodeSelectionContract extends ActivityResultContract<CallingCode, CallingCodeSelectionResult> {

    public static final CallingCodeSelectionContract INSTANCE = new CallingCodeSelectionContract();

    private CallingCodeSelectionContract() {
    }

    @Override
    public Intent createIntent(Context context, CallingCode initialCode) {
        return buildIntent(context, initialCode);
    }

    @NonNull
    public Intent buildIntent(@NonNull Context context, CallingCode initialCode) {
        return CallingCodeSelectionActivity.Companion.createIntent(context, initialCode);
    }

    @Override
    public CallingCodeSelectionResult parseResult(int resultCode, Intent intent) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (intent == null) {
                    throw new IllegalStateException("Intent is null");
                } else {
                    return CallingCodeSelectionActivity.Companion.getResult(intent);
                }
            case Activity.RESULT_CANCELED:
                return null;
            default:
                throw new IllegalStateException("Unsupported result code: " + resultCode);
        }
    }
}
