/*
 * Distinguishes an order's start address from its destination; through the Json annotations, Moshi
 * maps them to and from the JSON strings "A" and "Z".
 */
package eu.syrelio.api.model.order;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@com.squareup.moshi.JsonClass(generateAdapter = false)
public enum AddressType
   {
      /** Abfahrtsadresse */
      @com.squareup.moshi.Json(name = "A")
      START,
      /** Ziel des Auftrags/Bestellung */
      @com.squareup.moshi.Json(name = "Z")
      DESTINATION;

   private static final EnumEntries entries=EnumEntriesKt.enumEntries(values());
   }
