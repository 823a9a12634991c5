/*
 * Back-press handler that shows a fixed toast message instead of going back; it starts disabled,
 * so it intercepts back only once a caller enables it.
 */
package app.payment.process;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import app.core.Strings;

public final class BackPressCallback extends OnBackPressedCallback {
    private final Context context;

    public BackPressCallback(@NonNull Context context) {
        super(false);
        this.context = context;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackPressed() {
        Toast.makeText(this.context, Strings.backPressMessage, 0).show();
    }
}
