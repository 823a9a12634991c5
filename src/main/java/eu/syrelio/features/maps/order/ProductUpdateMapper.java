/*
 * Produces the draft that follows a successful reload. It copies the draft's product list,
 * swapping in the reloaded product wherever the ids match, and returns a copy of the draft with
 * that list, keeping the selected id and selections.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductUpdateMapper extends Lambda implements Function1 {

    final DraftOrder draftOrder;

    ProductUpdateMapper(DraftOrder d) {
        super(1);
        this.draftOrder = d;
    }

    public final DraftOrder withUpdatedProduct(Product updatedProduct) {
        Intrinsics.checkNotNullParameter(updatedProduct, "updatedProduct");
        Object o = draftOrder.getProductsResource().getData();
        // Null data fails here; reloadProduct only gets this far after finding the product in the
        // same list.
        Intrinsics.checkNotNull(o);
        Iterable iterable = (Iterable)o;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The update clause adds o after each pass of the body, so every element lands in the new
        // list in order. Example: [A, B] with a reloaded B' gives [A, B'].
        for (Iterator iterator = iterable.iterator(); iterator.hasNext() == true; collection.add(o)) {
            Product p = (Product) iterator.next();
            o = Intrinsics.areEqual(p.getId(), updatedProduct.getId()) == true ? updatedProduct : p;
        }
        DraftOrder current = draftOrder;
        // Mask 6 keeps selectedProduct and selections from the current draft and takes the new
        // resource; the constructor then finds the reloaded product in it.
        return DraftOrder.copyWithDefaults(current, current.getProductsResource().withData((List<Product>) collection), null, null, 6, null);
    }

    @Override
    public Object invoke(Object o) {
        return withUpdatedProduct((Product)o);
    }
}
