/*
 * Returns the resource's data as a DraftOrder; null data or another type throws.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.DraftOrder
import app.resource.Resource

internal object PayloadExtractor : (Resource<*>) -> DraftOrder {

    override fun invoke(resource: Resource<*>): DraftOrder {
        return resource.data!! as DraftOrder
    }
}
