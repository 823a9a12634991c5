/*
 * Declares on/off switches for the map compass, zoom, rotation, tilt, scrolling and the
 * my-location button.
 */
package eu.syrelio.features.map;

public interface MapSettings
{
	void setCompassEnabled( boolean isEnabled );

	void setZoomEnabled( boolean gesturesEnabled );

	void setRotateEnabled( boolean visible );

	void setTiltEnabled( boolean b );

	void setScrollEnabled( boolean enabled );

	void setMyLocationButtonEnabled( boolean enabled );
}
