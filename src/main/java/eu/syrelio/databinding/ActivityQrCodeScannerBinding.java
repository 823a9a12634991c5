/*
 * Binds the activity_qr_code_scanner layout, whose FrameLayout root holds one BarcodeView from the
 * journeyapps barcode scanner library. The inflate overloads load the layout and pass its root to
 * bind, which finds the scanner by id and builds the binding. If that lookup fails, the labeled
 * block is left and the exception names the missing id.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.journeyapps.barcodescanner.BarcodeView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_qr_code_scanner layout: its views by id, looked up once when bound.
 */
public final class ActivityQrCodeScannerBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The only bound child, typed as BarcodeView so callers reach its scanning methods without a
     * cast.
     */
    @NonNull
    public final BarcodeView scanner;

    private ActivityQrCodeScannerBinding(@NonNull FrameLayout rootView, @NonNull BarcodeView scanner) {
        this.rootView = rootView;
        this.scanner = scanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here; attaching happens separately when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityQrCodeScannerBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityQrCodeScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, id is always R.id.scanner when the throw below runs.
            id = R.id.scanner;
            BarcodeView scanner = ViewFinder.findChildViewById(rootView, id);
            if (scanner == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout, unlike the LinearLayout
            // roots of the other activity bindings.
            return new ActivityQrCodeScannerBinding((FrameLayout) rootView, scanner);
        }
        // Resolves the numeric id to its package:type/entry resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
