/*
 * Walks from a map fragment to its host MapsActivity, that activity's MapSingleRelay, and the
 * relay's cached Single. A detached fragment or a different host activity makes getMapsActivity
 * throw.
 */
package app.maps

import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.UserMapFragment
import io.reactivex.Single

class MapsActivityResolver {
    fun getMapsActivity(fragment: UserMapFragment): MapsActivity {
        return fragment.requireActivity() as MapsActivity
    }

    fun getMapHolder(mapActivity: MapsActivity): MapSingleRelay {
        return mapActivity.getMapLoadedState()
    }

    fun observeMap(mapHolder: MapSingleRelay): Single<Any> {
        return mapHolder.getCached()
    }
}
