/*
 * Collects the views of a map screen into one object. inflate builds LayoutIds.mapScreen2 without
 * attaching it, optionally adds it to the parent, then calls bind, which makes ten lookups beneath
 * a LinearLayout root. Plain widgets are cast directly, while the bottom sheet and info panel are
 * located by ID and handed to their own binding classes, so this object holds nested bindings
 * rather than raw views for those two sections. The lookups form one chain that either yields a
 * complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;
import eu.syrelio.features.map.DisplayMapView;
import eu.syrelio.widgets.centerlocationbutton.CenterLocationButton;

public final class MapScreenBinding2 implements ViewBinding {

    public final Button actionButton;
    public final LinearLayout bottomBar;
    public final CoordinatorLayout coordinator;
    /**
     * Nested binding built from the subtree found under ResourceIds.bottomSheet; the sheet's own
     * views are reached through this object.
     */
    public final AppBarIncludeBinding bottomSheet;
    public final PairTextBinding infoPanel;
    public final ProgressBar progress;
    public final DisplayMapView map;
    public final CenterLocationButton centerButton;
    public final RecyclerView list;
    public final TextView emptyText;
    private final LinearLayout root;

    private MapScreenBinding2(
            LinearLayout root,
            Button actionButton,
            LinearLayout bottomBar,
            CoordinatorLayout coordinator,
            AppBarIncludeBinding bottomSheet,
            PairTextBinding infoPanel,
            ProgressBar progress,
            DisplayMapView map,
            CenterLocationButton centerButton,
            RecyclerView list,
            TextView emptyText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.coordinator = coordinator;
        this.bottomSheet = bottomSheet;
        this.infoPanel = infoPanel;
        this.progress = progress;
        this.map = map;
        this.centerButton = centerButton;
        this.list = list;
        this.emptyText = emptyText;
    }

    /**
     * Lookups run in field declaration order starting from actionButton, and id is reassigned
     * before each one. If, say, both bottomBar and map are missing, the chain stops at bottomBar,
     * the message names it, and map is never searched.
     */
    public static MapScreenBinding2 bind(View view) {
        int id = ResourceIds.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds.bottomBar;
            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomBar != null) {
                id = ResourceIds.coordinator;
                CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                if (coordinator != null) {
                    id = ResourceIds.bottomSheet;
                    // Fetched as a plain View because the included section is wrapped by its own
                    // binding rather than cast to a widget type. A null here ends the chain before
                    // the nested bind runs.
                    View sheetRoot = ViewBindings.findChildViewById(view, id);
                    if (sheetRoot != null) {
                        // The nested bind runs before the remaining lookups, so anything it throws
                        // leaves this method before progress, map and the later views are
                        // searched.
                        AppBarIncludeBinding bottomSheet = AppBarIncludeBinding.bind(sheetRoot);

                        id = ResourceIds.infoPanel;
                        View panelRoot = ViewBindings.findChildViewById(view, id);
                        if (panelRoot != null) {
                            PairTextBinding infoPanel = PairTextBinding.bind(panelRoot);

                            id = ResourceIds.progress;
                            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = ResourceIds.map;
                                // This cast, like every cast here, raises ClassCastException
                                // rather than returning null if the view found under this ID has
                                // another type.
                                DisplayMapView map = (DisplayMapView) ViewBindings.findChildViewById(view, id);
                                if (map != null) {
                                    id = ResourceIds.centerButton;
                                    CenterLocationButton centerButton = (CenterLocationButton) ViewBindings.findChildViewById(view, id);
                                    if (centerButton != null) {
                                        id = ResourceIds.list;
                                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (list != null) {
                                            id = ResourceIds.emptyText;
                                            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (emptyText != null) {
                                                return new MapScreenBinding2(
                                                        (LinearLayout) view,
                                                        actionButton,
                                                        bottomBar,
                                                        coordinator,
                                                        bottomSheet,
                                                        infoPanel,
                                                        progress,
                                                        map,
                                                        centerButton,
                                                        list,
                                                        emptyText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static MapScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so bind sees the same subtree whether or not the caller
        // asked to attach. The addView below provides the attachment, and parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.mapScreen2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
