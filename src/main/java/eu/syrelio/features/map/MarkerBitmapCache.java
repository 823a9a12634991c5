/*
 * Keeps resolved marker bitmaps in a HashMap keyed by MarkerIcon, so lookups depend on
 * MarkerIcon's equals and hashCode. Nothing is ever removed; putting an equal key again replaces
 * the bitmap, and a miss returns null.
 */
package eu.syrelio.features.map;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import map.marker.BitmapCache;

import kotlin.jvm.internal.Intrinsics;

/**
 * A simple cache of bitmaps which uses MarkerIcon as the key.
 */
final class MarkerBitmapCache implements BitmapCache
{
  private final Map<MarkerIcon, Bitmap> bitmaps = new HashMap<>();

  public MarkerBitmapCache()
  {
  }

  @Override
  public Bitmap getBitmap(MarkerIcon markerIcon)
  {
    Intrinsics.checkNotNullParameter(markerIcon, "markerIcon");
    return bitmaps.get(markerIcon);
  }

  @Override
  public void putBitmap(MarkerIcon markerIcon, Bitmap resolvedBitmap)
  {
    Intrinsics.checkNotNullParameter(markerIcon, "markerIcon");
    Intrinsics.checkNotNullParameter(resolvedBitmap, "resolvedBitmap");

    bitmaps.put(markerIcon, resolvedBitmap);
  }
}
