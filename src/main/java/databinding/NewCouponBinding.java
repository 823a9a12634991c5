/*
 * Exposes typed references to a DecoratedBarcodeView, a camera Button, a permission hint TextView
 * and an input container inside one inflated new_coupon layout under a LinearLayout root. inflate
 * creates the tree, optionally adds it to a parent and passes it to bind. bind resolves all four
 * ids once and stores them in final fields. A root missing any of these ids yields no binding; the
 * call throws instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the new_coupon layout: its views by id, looked up once when bound.
 */
public final class NewCouponBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding only stores this reference and calls nothing on it.
     */
    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    @NonNull
    public final Button cameraButton;

    @NonNull
    public final TextView permissionHint;

    @NonNull
    public final LinearLayout inputContainer;

    private NewCouponBinding(@NonNull LinearLayout rootView, @NonNull DecoratedBarcodeView barcodeScanner, @NonNull Button cameraButton, @NonNull TextView permissionHint, @NonNull LinearLayout inputContainer) {
        this.rootView = rootView;
        this.barcodeScanner = barcodeScanner;
        this.cameraButton = cameraButton;
        this.permissionHint = permissionHint;
        this.inputContainer = inputContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewCouponBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false in this call: with true the inflater would return parent, and bind
        // would then search from the wrong root.
        View root = inflater.inflate(R.layout.new_coupon, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static NewCouponBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static NewCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // barcodeScanner is checked first, so a layout lacking both it and inputContainer is
            // reported as missing barcodeScanner.
            id = R.id.barcodeScanner;
            DecoratedBarcodeView barcodeScanner = ViewFinder.findChildViewById(rootView, id);
            if (barcodeScanner == null) {
                break missingId;
            }

            id = R.id.cameraButton;
            Button cameraButton = ViewFinder.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.permissionHint;
            TextView permissionHint = ViewFinder.findChildViewById(rootView, id);
            if (permissionHint == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            LinearLayout inputContainer = ViewFinder.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            // All four locals are non-null here; the root cast fails with ClassCastException if
            // the layout root is not a LinearLayout.
            return new NewCouponBinding((LinearLayout) rootView, barcodeScanner, cameraButton, permissionHint, inputContainer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
