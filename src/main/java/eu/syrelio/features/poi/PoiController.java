/*
 * Renders the current pois Resource as Epoxy models, with one branch per Resource kind. A Success
 * carrying addresses gives one PoiModel per address, and a click calls onClick with that address.
 * An error gives a retry model that calls onRetryClick, loading gives a loading layout, and an
 * empty result gives the empty layout. The pois value lives in poisDelegate and is read on each
 * buildModels call.
 */
package eu.syrelio.features.poi;

import app.core.LayoutIds;
import kotlin.reflect.KProperty;
import app.resource.Resource;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.order.target.ErrorModel;
import eu.syrelio.features.maps.order.target.LayoutModel;
import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PoiController extends EpoxyController {

    /**
     * Describes the "pois" property; getPois and setPois pass this entry to poisDelegate.
     */
    static final KProperty[] propertyDelegates = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(PoiController.class, "pois", "getPois()Leu/syrelio/repository/Resource;", 0)),
    };
    private final Function1 onClick;
    private final Function0 onRetryClick;
    private final ModelRebuildDelegate poisDelegate;

    public PoiController(Function1 onClick, Function0 onRetryClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onRetryClick, "onRetryClick");
        this.onClick = onClick;
        this.onRetryClick = onRetryClick;
        // Epoxy then drops a model whose id repeats an earlier one in the same build instead of
        // failing, so two addresses with the same display lines show only once.
        setFilterDuplicates(true);
        // The delegate starts with an EmptyResource, which buildModels maps to the empty layout.
        this.poisDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
    }

    private final void showEmpty() {
        new LayoutModel(LayoutIds.poi_empty).id("empty").addTo(this);
    }

    private final void showPois(List pois) {
        // A Success with an empty list shows the same layout as an EmptyResource.
        if (pois.isEmpty()) {
            showEmpty();
        } else {
            Iterator it = pois.iterator();
            while (it.hasNext()) {
                final Address address = (Address) it.next();

                // Each loop pass makes its own listener that captures that pass's address, so a
                // click reports the address of the row that was clicked.
                final class PoiClickListener extends Lambda<Unit> implements Function0<Unit> {
                    PoiClickListener() {
                        super(0);
                    }

                    public final void handleClick() {
                        onClick.invoke(address);
                    }

                    @Override
                    public Unit invoke() {
                        handleClick();
                        return Unit.INSTANCE;
                    }
                }

                EpoxyModel model = new PoiModel(address, new PoiClickListener());
                // Null display lines are removed first, so they do not affect the id.
                String[] lines = (String[]) ((Collection) CollectionsKt.filterNotNull(address.getDisplayLines())).toArray(new String[0]);
                // The id is hashed from "" plus the remaining lines. For example, lines ["Main St
                // 1", null, "Town"] give the keys "", "Main St 1" and "Town".
                model.id("", Arrays.copyOf(lines, lines.length)).addTo(this);
            }
        }
    }

    @Override
    protected void buildModels() {
        Resource value = getPois();
        // Only these four Resource kinds add models; any other value leaves the build empty.
        if (value instanceof Resource.Success) {
            showPois((List)((Resource.Success)value).getData());
        } else if (value instanceof Resource.ErrorResource) {

            final class RetryClickListener extends Lambda<Unit> implements Function0<Unit> {
                RetryClickListener() {
                    super(0);
                }

                public final void handleClick() {
                    onRetryClick.invoke();
                }

                @Override
                public Unit invoke() {
                    handleClick();
                    return Unit.INSTANCE;
                }
            }

            // The fixed ids "error", "loading" and "empty" never clash, because each build takes
            // one branch.
            new ErrorModel(LayoutIds.poi_error, new RetryClickListener()).id("error").addTo(this);
        } else if (value instanceof Resource.LoadingResource) {
            new LayoutModel(LayoutIds.poi_loading).id("loading").addTo(this);
        } else if (value instanceof Resource.EmptyResource) {
            showEmpty();
        }
    }

    public final Resource getPois() {
        return (Resource) poisDelegate.getValue(this, propertyDelegates[0]);
    }

    public final void setPois(Resource value) {
        // Rejects null with an exception, so buildModels never sees a null value.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        poisDelegate.setValue(this, propertyDelegates[0], value);
    }
}
