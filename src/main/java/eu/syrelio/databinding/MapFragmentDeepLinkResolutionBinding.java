/*
 * Inflates the map_fragment_deep_link_resolution layout, or wraps one already inflated, and holds
 * its LinearLayout root and six child views. These are a ProgressButton, a MaterialCardView, two
 * AddressPreviewViews and two Buttons. Each inflate path funnels into bind. bind resolves the six
 * children in a fixed order inside a labelled block. The first null jumps to one throw that names
 * that view; otherwise it builds a binding whose fields are all non-null and final.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.maps.order.AddressPreviewView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_fragment_deep_link_resolution layout: its views by id, looked up once when bound.
 */
public final class MapFragmentDeepLinkResolutionBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A ProgressButton, so bind's lookup for R.id.button must find that type, not a plain Button.
     */
    @NonNull
    public final ProgressButton button;

    @NonNull
    public final MaterialCardView card;

    /**
     * Shares its type with startAddress; the two are told apart only by their ids in bind.
     */
    @NonNull
    public final AddressPreviewView destinationAddress;

    @NonNull
    public final Button destinationButton;

    @NonNull
    public final AddressPreviewView startAddress;

    @NonNull
    public final Button swapButton;

    /**
     * Every view arrives already resolved; the order of parameters is the order in which bind
     * found them.
     */
    private MapFragmentDeepLinkResolutionBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton button, @NonNull MaterialCardView card, @NonNull AddressPreviewView destinationAddress, @NonNull Button destinationButton, @NonNull AddressPreviewView startAddress, @NonNull Button swapButton) {
        this.rootView = rootView;
        this.button = button;
        this.card = card;
        this.destinationAddress = destinationAddress;
        this.destinationButton = destinationButton;
        this.startAddress = startAddress;
        this.swapButton = swapButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentDeepLinkResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapFragmentDeepLinkResolutionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, and a non-null parent only
        // supplies its layout params. The root is added manually below if requested.
        View root = inflater.inflate(R.layout.map_fragment_deep_link_resolution, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a missing child throws after the root is
            // already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapFragmentDeepLinkResolutionBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapFragmentDeepLinkResolutionBinding bind(@NonNull View rootView) {
        // The block checks button, card, destinationAddress, destinationButton, startAddress,
        // swapButton in turn. For example, if destinationButton and swapButton were both absent,
        // the first three lookups pass. The break at destinationButton leaves id as
        // R.id.destinationButton, and swapButton is never searched.
        int id;
        missingId: {
            id = R.id.button;
            ProgressButton button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.destinationAddress;
            AddressPreviewView destinationAddress = ViewFinder.findChildViewById(rootView, id);
            if (destinationAddress == null) {
                break missingId;
            }

            id = R.id.destinationButton;
            Button destinationButton = ViewFinder.findChildViewById(rootView, id);
            if (destinationButton == null) {
                break missingId;
            }

            id = R.id.startAddress;
            AddressPreviewView startAddress = ViewFinder.findChildViewById(rootView, id);
            if (startAddress == null) {
                break missingId;
            }

            id = R.id.swapButton;
            Button swapButton = ViewFinder.findChildViewById(rootView, id);
            if (swapButton == null) {
                break missingId;
            }

            // Reached only with all six views non-null. The cast throws ClassCastException unless
            // the root is a LinearLayout.
            return new MapFragmentDeepLinkResolutionBinding((LinearLayout) rootView, button, card, destinationAddress, destinationButton, startAddress, swapButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The NullPointerException message joins the fixed prefix with the resource name of the id
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
