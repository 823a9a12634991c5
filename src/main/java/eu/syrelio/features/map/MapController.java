/*
 * Declares activating a map with a Location callback, and deactivating it.
 */
package eu.syrelio.features.map;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MapController
{
	void activate( Function1<Location, Unit> initCallback );

	void deactivate();
}
