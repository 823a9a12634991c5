/*
 * Serializable holder of an amount and a title, which are read from the JSON keys "betrag" and
 * "titel" through the field annotations.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Voucher implements Serializable {

  @Json(name = "betrag")
  private double mAmount;

  @Json(name = "titel")
  private String mTitle;

  public double getAmount() {
    return mAmount;
  }

  public String getTitle() {
    return mTitle;
  }
}
