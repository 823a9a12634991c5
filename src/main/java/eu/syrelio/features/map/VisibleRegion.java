/*
 * Immutable value holding the four corner points of a visible map area: far-left, far-right,
 * near-left and near-right. Nulls are rejected in the constructor, equals compares all four
 * corners, and hashCode folds them with a factor of 31, so equal regions hash the same.
 */
package eu.syrelio.features.map;

import app.map.model.PointLatLng;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleRegion
{
  private final PointLatLng farLeft;
  private final PointLatLng farRight;
  private final PointLatLng nearLeft;
  private final PointLatLng nearRight;

  /**
   * Every corner is checked for null, which lets hashCode call hashCode on each field without a
   * null check.
   */
  public VisibleRegion(PointLatLng farLeft,
                       PointLatLng farRight,
                       PointLatLng nearLeft,
                       PointLatLng nearRight)
  {
    Intrinsics.checkNotNullParameter(farLeft, "farLeft");
    Intrinsics.checkNotNullParameter(farRight, "farRight");
    Intrinsics.checkNotNullParameter(nearLeft, "nearLeft");
    Intrinsics.checkNotNullParameter(nearRight, "nearRight");
    
    this.farLeft = farLeft;
    this.farRight = farRight;
    this.nearLeft = nearLeft;
    this.nearRight = nearRight;
  }

  public final PointLatLng getFarLeft()
  {
    return this.farLeft;
  }

  public final PointLatLng getFarRight()
  {
    return this.farRight;
  }

  public final PointLatLng getNearLeft()
  {
    return this.nearLeft;
  }

  public final PointLatLng getNearRight()
  {
    return this.nearRight;
  }

  /**
   * Regions are equal only when all four corners match in their own roles; the same points
   * assigned to other corners do not count as equal.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }

    if (!(o instanceof VisibleRegion))
    {
      return false;
    }

    VisibleRegion that = (VisibleRegion) o;

    if (!Intrinsics.areEqual(farLeft, that.farLeft))
    {
      return false;
    }
    if (!Intrinsics.areEqual(farRight, that.farRight))
    {
      return false;
    }
    if (!Intrinsics.areEqual(nearLeft, that.nearLeft))
    {
      return false;
    }
    if (!Intrinsics.areEqual(nearRight, that.nearRight))
    {
      return false;
    }

    return true;
  }

  /**
   * Computes ((farLeft*31 + farRight)*31 + nearLeft)*31 + nearRight in int arithmetic, so overflow
   * wraps, and the corner order changes the result.
   */
  @Override
  public int hashCode()
  {
    int result = farLeft.hashCode();
    result = result * 31 + farRight.hashCode();
    result = result * 31 + nearLeft.hashCode();
    result = result * 31 + nearRight.hashCode();

    return result;
  }

  @Override
  public String toString()
  {
    return "VisibleRegion(farLeft=" + this.farLeft + ", farRight=" + this.farRight + ", nearLeft=" + this.nearLeft +
                    ", nearRight=" + this.nearRight + ")";
  }
}
