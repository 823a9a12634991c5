/*
 * True when the resource carries a DraftOrder whose products resource holds a list; null data at
 * either level gives false.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.DraftOrder
import app.resource.Resource

internal object HasListPredicate : (Resource<*>) -> Boolean {

    override fun invoke(resource: Resource<*>): Boolean {
        val payload = resource.data as DraftOrder?
        val products = payload?.products?.data as List<*>?
        return products != null
    }
}
