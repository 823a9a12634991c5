/*
 * Given a Resource holding a product list, returns it with every product whose id equals the held
 * product's id replaced by that product. reloadProduct passes it to the repository's updateState,
 * so the reloaded product takes the old one's place in the shared list.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.resource.Resource;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResourceProductReplacer extends Lambda implements Function1 {

    final Product product;

    ResourceProductReplacer(Product p) {
        super(1);
        this.product = p;
    }

    public final Resource replace(Resource resource) {
        Object collection;
        Intrinsics.checkNotNullParameter(resource, "resource");
        List list = (List)resource.getData();
        // Null data stays null: withData receives null instead of a list.
        if (list != null) {
            Iterable iterable = (Iterable)list;
            Product product = this.product;
            // A new list in the same order is built and the original is not written to. Example:
            // [A, B] with a held B' gives [A, B'].
            collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext() == true) {
                Product item = (Product) iterator.next();
                if (Intrinsics.areEqual(item.getId(), product.getId())) {
                    item = product;
                }
                ((Collection)collection).add(item);
            }
        } else {
            collection = null;
        }
        return resource.withData((List<Product>) collection);
    }

    @Override
    public Object invoke(Object o) {
        return replace((Resource)o);
    }
}
