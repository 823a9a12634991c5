/*
 * Describes one order as delivered in JSON, mapping each German-named key onto an English-named
 * property through the adapter that Moshi generates. Address, status, vehicle, driver, price and
 * map data all arrive together in this one object. Options can be walked flat through allOptions,
 * which opens one level of OptionMore grouping. Nullable properties accept an absent or null key,
 * while the others must be present.
 */
package eu.syrelio.api.model.order

import eu.syrelio.api.model.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import app.json.PropertyNames

/**
 * Moshi generates this adapter at compile time. Every key listed in PropertyNames below maps to a
 * Boolean property of this class.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = [
	"route_einblenden",
	"zeige_prepay",
	"zeige_checkout",
	"zeige_bewerten",
	"use_device_position",
])
/**
 * With the generated adapter, a missing key whose property has a default takes that default, for
 * example false for showRoute. A non-null property without a default, such as id or showPrepay,
 * makes parsing fail when its key is missing or null.
 */
public data class Order(
	@Json(name = "id") val id: String,
	@Json(name = "abfahrt_adresse") val startAddress: Address,
	@Json(name = "ziel_adresse") val destinationAddress: Address?,
	@Json(name = "abgeschlossen") val orderCompletedAt: LocalDateTime?,
	@Json(name = "anzeigetext") val displayText: String?,
	@Json(name = "auftragsart_name") val orderName: String,
	@Json(name = "fahrtkunde_name") val customerName: String?,
	@Json(name = "termin") val appointmentTime: LocalDateTime?,
	@Json(name = "ausstieg_geplant") val timeOfArrival: LocalDateTime?,
	@Json(name = "terminart") val appointmentType: AppointmentType,
	@Json(name = "support_id") val supportId: String?,
	@Json(name = "fahrtdauer") val journeyTimeMinutes: Int,
	@Json(name = "gefahrene_kilometer") val journeyDistanceKm: Double,
	@Json(name = "zentrale_name") val opCenterName: String,
	@Json(name = "telefon_kundenservice") val customerSupportNumber: String?,
	@Json(name = "produkt_farbe") @HexColor val productColor: Int?,
	@Json(name = "produkt_textfarbe") @HexColor val productTextColor: Int?,
	@Json(name = "fahrtstrecke") val route: List<Coordinate>?,
	@Json(name = "optionen") val options: List<ProductOption<*>>,
	@Json(name = "route_einblenden") val showRoute: Boolean = false,
	@Json(name = "status_animation") val animationStyle: String? = "herbst",
	@Json(name = "produkt_icon") val productIcon: String,
	@Json(name = "status_nummer") val orderStatus: OrderStatus,
	@Json(name = "zeige_prepay") val showPrepay: Boolean,
	@Json(name = "status") val status: String,
	@Json(name = "status_beschreibung") val statusDescription: String?,
	@Json(name = "zeige_checkout") val showCheckout: Boolean = false,
	@Json(name = "zeige_bewerten") val showRating: Boolean = false,
	@Json(name = "intervall") val pollIntervalSeconds: Int,
	@Json(name = "intervall_restfahrzeit") val pollIntervalJourneyTimeSeconds: String,
	@Json(name = "anfahrtszeit") val timeToArrivalMinutes: Int,
	@Json(name = "dialog_id") val dialogId: String?,
	@Json(name = "fahrzeug_status") val carPosition: Position?,
	@Json(name = "fahrer_name") val driverName: String?,
	@Json(name = "fahrer_bild") val driverImage: String?,
	@Json(name = "kennzeichen") val licensePlate: String?,
	@Json(name = "fahrzeug_bild") val carImage: String?,
	@Json(name = "marketype") val makeModel: String?,
	@Json(name = "farbe") val carColor: String?,
	@Json(name = "gesamtbetrag") val priceTotal: Double?,
	@Json(name = "waehrung") val currency: String?,
	@Json(name = "rechnungspositionliste") val invoices: List<InvoiceLine>?,
	@Json(name = "mehrwertsteuerliste") val mehrwertsteuerliste: List<TaxLine>?,
	@Json(name = "zahlungsmittelliste") val zahlungsmittelliste: List<PaymentInstrument>?,
	@Json(name = "gutschein") val gutschein: PaymentInstrument?,
	@Json(name = "map_icon") val mapIcons: MapIcons,
	@Json(name = "use_device_position") val useDevicePosition: Boolean = false,
) {

	// All options, with the sub-options of every OptionMore expanded in place
	val allOptions: Sequence<ProductOption<*>> = options.asSequence().flatMap {
		// Only one level is opened, and the OptionMore itself is dropped. For example, options [A,
		// OptionMore with moreOptions [B, C], D] yield A, B, C, D. The sequence is lazy, so each
		// pass walks options again. Because it is declared in the body, it takes no part in
		// equals, hashCode or copy.
		when (it) {
			is OptionMore -> it.moreOptions.asSequence()
			else -> sequenceOf(it)
		}
	}
}
