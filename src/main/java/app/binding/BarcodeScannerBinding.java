/*
 * Inflates or wraps a layout whose FrameLayout root holds one DecoratedBarcodeView and exposes
 * that view as a field. inflate builds the view tree and delegates to bind, which looks up the
 * scanner view and throws a NullPointerException naming the id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class BarcodeScannerBinding implements ViewBinding {
    private final FrameLayout root;
    public final DecoratedBarcodeView barcodeView;

    private BarcodeScannerBinding(FrameLayout root, DecoratedBarcodeView barcodeView) {
        this.root = root;
        this.barcodeView = barcodeView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. When
        // attachToParent is true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.barcodeScanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarcodeScannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.barcodeView;
            DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeView != null) {
                return new BarcodeScannerBinding((FrameLayout) rootView, barcodeView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
