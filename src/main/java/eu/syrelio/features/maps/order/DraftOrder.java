/*
 * Holds one order draft: a product list resource, the selected product id and a map of option
 * selections. At construction it looks up the matching Product once, so getProduct needs no search
 * later. The object never changes after construction; copy and copyWithDefaults build a new draft,
 * which repeats that lookup against the new list. equals, hashCode and toString use only the three
 * given fields, since the product is derived from them.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.resource.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class DraftOrder {
    private final Product product;
    private final Resource products;
    private final String selectedProduct;
    private final Map selections;

    /**
     * Runs a linear search of the resource's list for the first product whose id equals
     * selectedProduct; with null data or no match, product stays null. Example: list [A, B] with
     * selectedProduct equal to B's id stores B.
     */
    public DraftOrder(Resource products, String selectedProduct, Map selections) {
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        Intrinsics.checkNotNullParameter(selections, "selections");
        this.products = products;
        this.selectedProduct = selectedProduct;
        this.selections = selections;
        List list = (List)products.getData();
        Product product = null;
        if (list != null) {
            Iterator iterator = list.iterator();
            do {
                if (iterator.hasNext() != true) {
                    break;
                }
                Object next = iterator.next();
                Product it = (Product)next;
                if (Intrinsics.areEqual(it.getId(), selectedProduct)) {
                    product = it;
                    break;
                }
            }  while (true);
        }
        this.product = product;
    }

    /**
     * Takes from order each argument whose bit is set in i: 1 keeps products, 2 keeps
     * selectedProduct, 4 keeps selections. Example: i = 6 keeps the id and selections and takes
     * the given resource, as ProductUpdateMapper does after a reload.
     */
    public static DraftOrder copyWithDefaults(DraftOrder order, Resource resource, String s, Map map, int i, Object o) {
        if ((i & 1) != 0) {
            resource = order.products;
        }
        if ((i & 2) != 0) {
            s = order.selectedProduct;
        }
        if ((i & 4) != 0) {
            map = order.selections;
        }
        return order.copy(resource, s, map);
    }

    public final Resource getProducts() {
        return products;
    }

    public final String getSelectedProduct() {
        return selectedProduct;
    }

    public final Map getSelections() {
        return selections;
    }

    /**
     * Goes through the constructor, so the selected product is looked up again in the new list.
     */
    public final DraftOrder copy(Resource products, String selectedProduct, Map selections) {
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        Intrinsics.checkNotNullParameter(selections, "selections");
        return new DraftOrder(products, selectedProduct, selections);
    }

    /**
     * Compares the three stored fields in order; product is left out because it follows from
     * products and selectedProduct.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DraftOrder)) {
            return false;
        }
        DraftOrder other = (DraftOrder) o;
        if (!Intrinsics.areEqual(products, other.products)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedProduct, other.selectedProduct)) {
            return false;
        }
        if (!Intrinsics.areEqual(selections, other.selections)) {
            return false;
        }
        return true;
    }

    public final Product getProduct() {
        return product;
    }

    /**
     * Returns the same field as getProducts under another name; getSelectedProductId and
     * getSelectionsMap below do the same for their fields.
     */
    public final Resource getProductsResource() {
        return products;
    }

    public final String getSelectedProductId() {
        return selectedProduct;
    }

    @Override
    public int hashCode() {
        return (products.hashCode() * 31 + selectedProduct.hashCode()) * 31 + selections.hashCode();
    }

    public final Map getSelectionsMap() {
        return selections;
    }

    /**
     * Tests only for the key, so a key mapped to null still gives true; the value is never read.
     */
    public final boolean hasTerminationFlag() {
        return selections.containsKey("A-TERMIN");
    }

    @Override
    public String toString() {
        return "DraftOrder(products=" + products + ", selectedProduct=" + selectedProduct + ", selections=" + selections + ")";
    }
}
