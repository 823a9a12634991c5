/*
 * Binds the views of the product_view layout, whose root is a merge tag, so its children go
 * straight into a caller-supplied parent. inflate adds the layout to that parent and then runs
 * bind on the parent itself. bind looks up the eight views in field order and builds an instance
 * only when every one is found. The parent then serves as the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the product_view layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class ProductViewBinding implements RootViewBinding {

    /**
     * When built through inflate, this is the parent the layout was merged into, not a view of the
     * layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final LinearLayout contentHolder;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView selectedTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ContentLoadingFrameLayout contentLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView infoText;

    private ProductViewBinding(@NonNull View rootView, @NonNull TextView badge, @NonNull LinearLayout contentHolder, @NonNull ImageView icon, @NonNull TextView selectedTitle, @NonNull TextView title, @NonNull ContentLoadingFrameLayout contentLayout, @NonNull TextView priceText, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.badge = badge;
        this.contentHolder = contentHolder;
        this.icon = icon;
        this.selectedTitle = selectedTitle;
        this.title = title;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static ProductViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked at runtime too, because the annotation does not stop a Java caller from passing
        // null, and a merge layout cannot be inflated without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which a merge layout requires. The returned
        // view is ignored and bind runs on parent, where the merged children now live.
        inflater.inflate(R.layout.product_view, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ProductViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each of the eight lookups first sets id. Suppose contentLayout is absent: the block
            // breaks with id still R.id.contentLayout, and priceText and infoText are never looked
            // for.
            id = R.id.badge;
            TextView badge = ViewFinder.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.contentHolder;
            LinearLayout contentHolder = ViewFinder.findChildViewById(rootView, id);
            if (contentHolder == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.selectedTitle;
            TextView selectedTitle = ViewFinder.findChildViewById(rootView, id);
            if (selectedTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ContentLoadingFrameLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewFinder.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewFinder.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // No cast here, unlike layouts with their own root: the root stays the plain View
            // given to bind.
            return new ProductViewBinding(rootView, badge, contentHolder, icon, selectedTitle, title, contentLayout, priceText, infoText);
        }
        // getResourceName turns the int id into a package:type/entry name. The exception replaces
        // a partly filled binding.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
