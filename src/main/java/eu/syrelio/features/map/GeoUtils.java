/*
 * Stateless spherical-earth math on a 6371 km radius, used through the INSTANCE singleton:
 * distanceKm gives the great-circle distance between two points by the haversine formula, and
 * destinationPoint gives the point reached from a start along a bearing for a distance in meters.
 */
package eu.syrelio.features.map;

import app.map.model.PointLatLng;

import kotlin.jvm.internal.Intrinsics;

/**
 * Some simple GPS location calculations.
 */
public final class GeoUtils
{
  static public final GeoUtils INSTANCE;

  private final double sinSquaredHalf(double radians)
  {
    return Math.pow(Math.sin(radians / 2), 2.0D);
  }

  /**
   * Example: (0,0) to (0,1) gives dLng 0.017453 rad, sa = sin²(0.0087266) ≈ 7.615e-5, sc ≈
   * 0.017453, so about 111.19 km.
   */
  public final double distanceKm(PointLatLng start, PointLatLng end)
  {
    Intrinsics.checkNotNullParameter(start, "start");
    Intrinsics.checkNotNullParameter(end, "end");

    double earthRadiusKm = 6371D;
    double startLat = start.getLatitude();
    double startLng = start.getLongitude();
    double endLat = end.getLatitude();
    double endLng = end.getLongitude();
    double dLat = Math.toRadians(endLat - startLat);
    double dLng = Math.toRadians(endLng - startLng);
    double sa
            = this.sinSquaredHalf(dLat)
            + Math.cos(Math.toRadians(startLat))
            * Math.cos(Math.toRadians(endLat))
            * this.sinSquaredHalf(dLng);
    double sc = 2 * Math.atan2(Math.sqrt(sa), Math.sqrt(1.0D - sa));

    return earthRadiusKm * sc;
  }

  /**
   * The angle is a bearing in degrees clockwise from north, as 0 moves along latitude and 90
   * eastward. Example: from (0,0), 111195 m at angle 0 gives an angular distance of 0.017453 rad,
   * newLat 1° and dLng 0, so the result is (1, 0).
   */
  public final PointLatLng destinationPoint(PointLatLng start, double meters, double angle)
  {
    Intrinsics.checkNotNullParameter(start, "start");

    double startLat = Math.toRadians(start.getLat());
    double startLng = Math.toRadians(start.getLng());
    double tc = Math.toRadians(angle);
    double sa = Math.sin(startLat);
    double d = meters / 1000;
    double r = 6371D;
    double sd = Math.sin(d / r);
    double cd = Math.cos(d / r);
    double newLat = Math.asin(sa * cd + Math.cos(startLat) * sd * Math.cos(tc));
    double dLng = Math.atan2(Math.sin(tc) * sd * Math.cos(startLat), cd - sa * Math.sin(newLat));

    double newLongitude = Math.toDegrees(startLng + dLng);
    // Wraps the longitude into [-180, 180): 190 becomes (730 % 360) - 180 = -170, and -190 becomes
    // (350 % 360) - 180 = 170.
    newLongitude = (newLongitude + 540) % 360 - 180D;

    return new PointLatLng(Math.toDegrees(newLat), newLongitude);
  }

  private GeoUtils()
  {
  }

  static
  {
    INSTANCE = new GeoUtils();
  }
}
