/*
 * Exposes the map view through one getter typed as VisibleRegion.
 */
package eu.syrelio.features.map;

public interface MapViewHolder
{
	VisibleRegion getMapView();
}
