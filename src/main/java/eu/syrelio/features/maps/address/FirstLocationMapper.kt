/*
 * Gives the second selection a map emits, skipping the first, or completes empty if fewer arrive.
 */
package eu.syrelio.features.maps.address

import eu.syrelio.features.map.MapContract
import io.reactivex.MaybeSource

internal object FirstLocationMapper : (MapContract) -> MaybeSource<*> {
    override fun invoke(it: MapContract): MaybeSource<*> {
        return it.observeSelection().skip(1).firstElement()
    }
}
