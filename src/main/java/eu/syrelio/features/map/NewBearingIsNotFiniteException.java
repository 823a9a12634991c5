package eu.syrelio.features.map;

import androidx.annotation.Keep;

/**
 * Signals that a newly computed bearing is not a finite number.
 */
@Keep
final class NewBearingIsNotFiniteException extends Exception
{
  /**
   * The message carries all three inputs, so a report shows which of them produced NaN or
   * infinity.
   */
  public NewBearingIsNotFiniteException(float azimuth, float declination, float newBearing)
  {
    super("New bearing is not finite: " +
      "azimuth=" + azimuth +
      ", declination=" + declination +
      ", newBearing=" + newBearing);
  }
}
