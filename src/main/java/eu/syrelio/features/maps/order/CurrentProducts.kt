/*
 * Pairs product metadata with a resource holding the loaded product list.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.Product
import app.resource.Resource

data class CurrentProducts(val meta: ProductMeta, val resource: Resource<List<Product>>) {

    companion object {
        /**
         * Starting value: a query on Address.empty and an EmptyResource.
         */
        val empty: CurrentProducts =
            CurrentProducts(ProductMeta(null, ProductQuery(Address.empty, null)), Resource.EmptyResource())
    }
}
