package eu.syrelio.api.model.order;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The wire values are the Json names. Renaming a constant keeps the JSON unchanged, while changing
 * a Json name breaks parsing.
 */
@com.squareup.moshi.JsonClass(generateAdapter = false)
public enum AppointmentType {
    /** Auftrag wird SOFORT (bzw. so schnell wie möglich) ausgeführt */
    @com.squareup.moshi.Json(name = "SOFORT_BESTELLUNG")
    NOW,

    /** Auftrag wird zur angegeben Startzeit (ABFAHRTSZEIT) ausgeführt */
    @com.squareup.moshi.Json(name = "ABFAHRT_TERMIN")
    START_TIME,

    /** Auftrag wird so ausgeführt, dass der Kunde zur
     * angegeben Zielzeit (ZIELZEIT) am Zielort ankommt */
    @com.squareup.moshi.Json(name = "ZIEL_TERMIN")
    TARGET_TIME;

   private static final EnumEntries entries=EnumEntriesKt.enumEntries(values());
   }
