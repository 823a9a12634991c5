package map.marker;

import android.graphics.Bitmap;

import eu.syrelio.features.map.MarkerIcon;

/**
 * Keeps the bitmaps resolved for marker icons, so an icon is loaded once.
 */
public interface BitmapCache
{
	Bitmap getBitmap( MarkerIcon markerIcon );

	void putBitmap( MarkerIcon markerIcon, Bitmap resolvedBitmap );
}
