/*
 * Custom view that shows an address as title, city and description lines with a loading indicator.
 * The constructor inflates the binding and reads the hint and empty styled attributes to pick the
 * initial state. setAddress drives the loading indicator and fills the three lines from the
 * address data, and setShowDescription toggles the description line by the same rule. The
 * description is visible only when showDescription is on and the current address has non-empty
 * text.
 */
package eu.syrelio.features.maps.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.binding.AddressPreviewBinding;
import app.core.Styleable;
import app.resource.Resource;

import eu.syrelio.api.model.order.Address;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class AddressPreviewView extends ContentLoadingFrameLayout {
    private Resource address;
    private final AddressPreviewBinding binding;
    private boolean showDescription;

    public AddressPreviewView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        this.binding = AddressPreviewBinding.inflate(inflater, this);
        // Placeholder so address is non-null until setAddress runs below.
        this.address = new Resource.LoadingResource(null);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleable.AddressPreview, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        this.binding.title.setHint(attributes.getString(Styleable.AddressPreview_hint));
        // An attribute value of 0, which is also the default when it is unset, means start empty;
        // any other value starts in loading.
        boolean empty = attributes.getInt(Styleable.AddressPreview_empty, 0) == 0;
        setAddress(empty ? new Resource.EmptyResource() : new Resource.LoadingResource(null));
        if (!empty) {
            // For a loading start, setAddress has already called showLoading(false); this second
            // call passes true.
            showLoading(true);
        }
        // Must come after the last attribute read, since the TypedArray is released here.
        attributes.recycle();
    }

    public final Resource getAddress() {
        return this.address;
    }

    public final boolean getShowDescription() {
        return this.showDescription;
    }

    public final void setAddress(Resource value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.address = value;
        // A LoadingResource shows the indicator; any other resource hides it.
        if (value instanceof Resource.LoadingResource) {
            showLoading(false);
        } else {
            hide();
        }
        // Data can be null, as for a loading or empty resource; the empty-list fallback makes
        // getOrNull return null, which clears the text.
        Address address = (Address) this.address.getData();
        List displayLines = address != null ? address.getDisplayLines() : null;
        if (displayLines == null) {
            displayLines = CollectionsKt.emptyList();
        }
        this.binding.title.setText((CharSequence) CollectionsKt.getOrNull(displayLines, 0));
        this.binding.city.setText((CharSequence) CollectionsKt.getOrNull(displayLines, 1));
        View city = this.binding.city;
        Intrinsics.checkNotNullExpressionValue(city, "city");
        // 0 is VISIBLE and 8 is GONE, so an address with a single display line collapses the city
        // row.
        city.setVisibility(this.binding.city.length() > 0 ? 0 : 8);
        View description = this.binding.description;
        Intrinsics.checkNotNullExpressionValue(description, "description");
        boolean visible = false;
        if (this.showDescription) {
            Address describedAddress = (Address) this.address.getData();
            CharSequence text = describedAddress != null ? describedAddress.getText() : null;
            visible = text != null && text.length() != 0;
        }
        description.setVisibility(visible ? 0 : 8);
        TextView textView = this.binding.description;
        Address currentAddress = (Address) this.address.getData();
        // The description text is set even while the line is hidden, so turning on showDescription
        // later needs no new address.
        textView.setText(currentAddress != null ? currentAddress.getText() : null);
    }

    public final void setShowDescription(boolean showDescription) {
        // Acts only on a real change and updates visibility alone, relying on the text setAddress
        // already wrote.
        if (this.showDescription != showDescription) {
            this.showDescription = showDescription;
            View description = this.binding.description;
            Intrinsics.checkNotNullExpressionValue(description, "description");
            boolean visible = false;
            if (this.showDescription) {
                Address address = (Address) this.address.getData();
                CharSequence text = address != null ? address.getText() : null;
                visible = text != null && text.length() != 0;
            }
            description.setVisibility(visible ? 0 : 8);
        }
    }
}
