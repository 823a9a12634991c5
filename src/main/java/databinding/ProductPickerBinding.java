package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import eu.syrelio.features.maps.order.product.ProductLayout;

/**
 * View binding for the product_picker layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class ProductPickerBinding implements RootViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ProductLayout productsList;

    @NonNull
    public final HorizontalScrollView scrollView;

    private ProductPickerBinding(@NonNull View rootView, @NonNull ProductLayout productsList, @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.productsList = productsList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static ProductPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.product_picker, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ProductPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.productsList;
            ProductLayout productsList = ViewFinder.findChildViewById(rootView, id);
            if (productsList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new ProductPickerBinding(rootView, productsList, scrollView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
