package eu.syrelio.api.model.order

import eu.syrelio.api.model.HexColor
import j7.g_2
import j7.i_2
import java.time.LocalDateTime
import app.json.PropertyNames

/**
 * All five names listed here belong to Boolean properties. Four of them default to false, but
 * showPrepay has no default.
 */
@i_2(generateAdapter = true)
@PropertyNames(propertyNames = [
	"route_einblenden",
	"zeige_prepay",
	"zeige_checkout",
	"zeige_bewerten",
	"use_device_position",
])
public data class Order(
	@g_2(name = "id") val id: String,
	@g_2(name = "abfahrt_adresse") val startAddress: Address,
	@g_2(name = "ziel_adresse") val destinationAddress: Address?,
	@g_2(name = "abgeschlossen") val orderCompletedAt: LocalDateTime?,
	@g_2(name = "anzeigetext") val displayText: String?,
	@g_2(name = "auftragsart_name") val orderName: String,
	@g_2(name = "fahrtkunde_name") val customerName: String?,
	@g_2(name = "termin") val appointmentTime: LocalDateTime?,
	@g_2(name = "ausstieg_geplant") val timeOfArrival: LocalDateTime?,
	@g_2(name = "terminart") val appointmentType: AppointmentType,
	@g_2(name = "support_id") val supportId: String?,
	@g_2(name = "fahrtdauer") val journeyTimeMinutes: Int,
	@g_2(name = "gefahrene_kilometer") val journeyDistanceKm: Double,
	@g_2(name = "zentrale_name") val opCenterName: String,
	@g_2(name = "telefon_kundenservice") val customerSupportNumber: String?,
	@g_2(name = "produkt_farbe") @HexColor val productColor: Int?,
	@g_2(name = "produkt_textfarbe") @HexColor val productTextColor: Int?,
	@g_2(name = "fahrtstrecke") val route: List<Coordinate>?,
	@g_2(name = "optionen") val options: List<ProductOption<*>>,
	@g_2(name = "route_einblenden") val showRoute: Boolean = false,
	@g_2(name = "status_animation") val animationStyle: String? = "herbst",
	@g_2(name = "produkt_icon") val productIcon: String,
	@g_2(name = "status_nummer") val orderStatus: OrderStatus,
	@g_2(name = "zeige_prepay") val showPrepay: Boolean,
	@g_2(name = "status") val status: String,
	@g_2(name = "status_beschreibung") val statusDescription: String?,
	@g_2(name = "zeige_checkout") val showCheckout: Boolean = false,
	@g_2(name = "zeige_bewerten") val showRating: Boolean = false,
	@g_2(name = "intervall") val pollIntervalSeconds: Int,
	@g_2(name = "intervall_restfahrzeit") val pollIntervalJourneyTimeSeconds: String,
	@g_2(name = "anfahrtszeit") val timeToArrivalMinutes: Int,
	@g_2(name = "dialog_id") val dialogId: String?,
	@g_2(name = "fahrzeug_status") val carPosition: Position?,
	@g_2(name = "fahrer_name") val driverName: String?,
	@g_2(name = "fahrer_bild") val driverImage: String?,
	@g_2(name = "kennzeichen") val licensePlate: String?,
	@g_2(name = "fahrzeug_bild") val carImage: String?,
	@g_2(name = "marketype") val makeModel: String?,
	@g_2(name = "farbe") val carColor: String?,
	@g_2(name = "gesamtbetrag") val priceTotal: Double?,
	@g_2(name = "waehrung") val currency: String?,
	@g_2(name = "rechnungspositionliste") val invoices: List<InvoiceLine>?,
	@g_2(name = "mehrwertsteuerliste") val mehrwertsteuerliste: List<TaxLine>?,
	@g_2(name = "zahlungsmittelliste") val zahlungsmittelliste: List<PaymentInstrument>?,
	@g_2(name = "gutschein") val gutschein: PaymentInstrument?,
	@g_2(name = "map_icon") val mapIcons: MapIcons,
	@g_2(name = "use_device_position") val useDevicePosition: Boolean = false,
) {

	// All options, with the sub-options of every OptionMore expanded in place
	val allOptions: Sequence<ProductOption<*>> = options.asSequence().flatMap {
		// Each OptionMore is replaced by its sub-options and not kept itself. Expansion goes one
		// level deep, so an OptionMore nested inside another stays unexpanded. Every iteration of
		// allOptions walks options again.
		when (it) {
			is OptionMore -> it.moreOptions.asSequence()
			else -> sequenceOf(it)
		}
	}
}
