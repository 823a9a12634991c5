/*
 * Returns the map to its default position when a product-list resource shows that nothing can be
 * ordered. invoke casts its argument to a Resource and passes it to onResource. onResource runs
 * the injected callback in two cases. For a success, it runs only when no product has mode
 * AVAILABLE and getTaxiEUNetwork is false. For an ErrorResource, it runs only when the error is a
 * NoProductsException. Any other resource is ignored.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.Unit;

import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.common.brandingconfig.BrandingData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyProductsHandler implements Function1 {
    private final BrandingData brandingData;
    private final Function0 moveToDefaultPosition;

    public EmptyProductsHandler(BrandingData brandingData, Function0 moveToDefaultPosition) {
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");
        Intrinsics.checkNotNullParameter(moveToDefaultPosition, "moveToDefaultPosition");
        this.brandingData = brandingData;
        this.moveToDefaultPosition = moveToDefaultPosition;
    }

    @Override
    public Object invoke(Object p1) {
        onResource((Resource) p1);
        return Unit.INSTANCE;
    }

    public void onResource(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        if (resource instanceof Resource.Success) {
            // The success payload is cast to ProductState, so any other payload type throws
            // ClassCastException here.
            Iterable products = (Iterable) ((ProductState) ((Resource.Success) resource).getData()).getProducts();
            boolean anyAvailable = false;
            // An empty Collection skips the scan and leaves anyAvailable false. An Iterable that
            // is not a Collection is always iterated.
            if (!(products instanceof Collection) || !((Collection) products).isEmpty()) {
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    if (((Product) it.next()).getMode() == OrderMode.AVAILABLE) {
                        anyAvailable = true;
                        break;
                    }
                }
            }
            // Example: if every product has a mode other than AVAILABLE and getTaxiEUNetwork is
            // true, the method returns and the map does not move.
            if (anyAvailable || this.brandingData.getTaxiEUNetwork()) {
                return;
            }
        } else {
            if (!(resource instanceof Resource.ErrorResource) || !(((Resource.ErrorResource) resource).getError() instanceof NoProductsException)) {
                return;
            }
        }
        this.moveToDefaultPosition.invoke();
    }
}
