/*
 * Gives typed access to the views of the product picker screen layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through an inflate method or pass an
 * already inflated root to bind, and both paths end in bind. bind looks up every required view by
 * id in a fixed order and only then calls the private constructor. The two included sub-layouts
 * get their own bindings, CallOnlyBinding and DragHintLayoutBinding, built in the same pass. The
 * first view that cannot be found stops binding with a NullPointerException naming its resource
 * id, so a returned binding holds no null view lookups.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.maps.order.product.ProductPickerView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_fragment_product_picker layout: its views by id, looked up once when bound.
 */
public final class MapFragmentProductPickerBinding implements RootViewBinding {

    /**
     * Private and reachable only through getRoot; it is the same view that was passed to bind,
     * cast to CoordinatorLayout there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressButton actionContinue;

    @NonNull
    public final ImageButton actionPreOrder;

    @NonNull
    public final LinearLayout bottomSheet;

    /**
     * A nested binding rather than a widget: CallOnlyBinding.bind creates it from the view found
     * under R.id.callOnly.
     */
    @NonNull
    public final CallOnlyBinding callOnly;

    @NonNull
    public final LinearLayout cardActions;

    @NonNull
    public final LinearLayout content;

    /**
     * A nested binding built the same way as callOnly, from the view found under
     * R.id.dragHintLayout.
     */
    @NonNull
    public final DragHintLayoutBinding dragHintLayout;

    @NonNull
    public final TextView errorInfoMessage;

    /**
     * Holds the ViewStub itself. Once the stub is inflated, Android replaces it in the hierarchy,
     * but this final field still points at the stub, not at the view that took its place.
     */
    @NonNull
    public final ViewStub errorLayout;

    @NonNull
    public final LinearLayout peek;

    @NonNull
    public final View peekDivider;

    @NonNull
    public final EpoxyRecyclerView productOptions;

    @NonNull
    public final ProductPickerView productPicker;

    @NonNull
    public final LinearLayout productSelection;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final FrameLayout stateLayouts;

    /**
     * Private so that instances only come from bind, after every argument has passed its null
     * check.
     */
    private MapFragmentProductPickerBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressButton actionContinue, @NonNull ImageButton actionPreOrder, @NonNull LinearLayout bottomSheet, @NonNull CallOnlyBinding callOnly, @NonNull LinearLayout cardActions, @NonNull LinearLayout content, @NonNull DragHintLayoutBinding dragHintLayout, @NonNull TextView errorInfoMessage, @NonNull ViewStub errorLayout, @NonNull LinearLayout peek, @NonNull View peekDivider, @NonNull EpoxyRecyclerView productOptions, @NonNull ProductPickerView productPicker, @NonNull LinearLayout productSelection, @NonNull ProgressBar progress, @NonNull FrameLayout stateLayouts) {
        this.rootView = rootView;
        this.actionContinue = actionContinue;
        this.actionPreOrder = actionPreOrder;
        this.bottomSheet = bottomSheet;
        this.callOnly = callOnly;
        this.cardActions = cardActions;
        this.content = content;
        this.dragHintLayout = dragHintLayout;
        this.errorInfoMessage = errorInfoMessage;
        this.errorLayout = errorLayout;
        this.peek = peek;
        this.peekDivider = peekDivider;
        this.productOptions = productOptions;
        this.productPicker = productPicker;
        this.productSelection = productSelection;
        this.progress = progress;
        this.stateLayouts = stateLayouts;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentProductPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapFragmentProductPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. A non-null parent only supplies the root's
        // layout params. With attachToRoot true, inflate would return the parent instead of the
        // layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.map_fragment_product_picker, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws before any view
        // is bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapFragmentProductPickerBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapFragmentProductPickerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each failed lookup breaks out of this block, skips the return and lands on the throw
        // below; the return is the only other way out.
        missingId: {
            id = R.id.actionContinue;
            ProgressButton actionContinue = ViewFinder.findChildViewById(rootView, id);
            if (actionContinue == null) {
                break missingId;
            }

            id = R.id.actionPreOrder;
            ImageButton actionPreOrder = ViewFinder.findChildViewById(rootView, id);
            if (actionPreOrder == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewFinder.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.callOnly;
            // The include is found as a plain View and wrapped by CallOnlyBinding.bind. Only a
            // missing include root is reported here; views inside it are left to that bind.
            View callOnlyView = ViewFinder.findChildView(rootView, id);
            if (callOnlyView == null) {
                break missingId;
            }
            CallOnlyBinding callOnly = CallOnlyBinding.bind(callOnlyView);

            id = R.id.cardActions;
            LinearLayout cardActions = ViewFinder.findChildViewById(rootView, id);
            if (cardActions == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewFinder.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dragHintLayout;
            View dragHintLayoutView = ViewFinder.findChildView(rootView, id);
            if (dragHintLayoutView == null) {
                break missingId;
            }
            DragHintLayoutBinding dragHintLayout = DragHintLayoutBinding.bind(dragHintLayoutView);

            id = R.id.errorInfoMessage;
            TextView errorInfoMessage = ViewFinder.findChildViewById(rootView, id);
            if (errorInfoMessage == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            ViewStub errorLayout = ViewFinder.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.peek;
            LinearLayout peek = ViewFinder.findChildViewById(rootView, id);
            if (peek == null) {
                break missingId;
            }

            id = R.id.peekDivider;
            View peekDivider = ViewFinder.findChildViewById(rootView, id);
            if (peekDivider == null) {
                break missingId;
            }

            id = R.id.productOptions;
            EpoxyRecyclerView productOptions = ViewFinder.findChildViewById(rootView, id);
            if (productOptions == null) {
                break missingId;
            }

            id = R.id.productPicker;
            ProductPickerView productPicker = ViewFinder.findChildViewById(rootView, id);
            if (productPicker == null) {
                break missingId;
            }

            id = R.id.productSelection;
            LinearLayout productSelection = ViewFinder.findChildViewById(rootView, id);
            if (productSelection == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.stateLayouts;
            FrameLayout stateLayouts = ViewFinder.findChildViewById(rootView, id);
            if (stateLayouts == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root passed to bind must itself
            // be a CoordinatorLayout, or this cast throws ClassCastException.
            return new MapFragmentProductPickerBinding((CoordinatorLayout) rootView, actionContinue, actionPreOrder, bottomSheet, callOnly, cardActions, content, dragHintLayout, errorInfoMessage, errorLayout, peek, peekDivider, productOptions, productPicker, productSelection, progress, stateLayouts);
        }
        // id still names the failed lookup. For example, if actionContinue is found but
        // actionPreOrder is not, id is R.id.actionPreOrder and the message ends with that
        // resource's full name. Only the first missing view, in lookup order, is ever reported.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
