package eu.syrelio.api.model.order;

import lb.EnumEntries;
import lb.EnumEntriesKt;

/**
 * Values are read and written as the Json names "A" and "Z", not the constant names.
 */
@j7.JsonClass(generateAdapter = false)
public enum AddressType
   {
      /** Abfahrtsadresse */
      @j7.Json(name = "A")
      START,
      /** Ziel des Auftrags/Bestellung */
      @j7.Json(name = "Z")
      DESTINATION;

   private static final EnumEntries entries=EnumEntriesKt.enumEntries(values());
   }
