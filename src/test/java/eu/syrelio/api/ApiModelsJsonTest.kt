/*
 * Each test parses a JSON literal from the companion into an API model, writes it back and parses
 * that again through roundTrip, so a field lost or renamed on writing makes the two reads unequal.
 * It then checks the fields the parsed value exposes. The order-update test instead writes first
 * and compares the exact JSON, and the driver test only reads a list and sorts it.
 */
package eu.syrelio.api

import adapters.ClassSetAdapterFactory
import adapters.ExceptionLoggingAdapterFactory
import adapters.HexColorIntAdapterFactory
import adapters.LocalDateAdapter
import adapters.LocalDateTimeAdapterFactory
import adapters.ProductOptionAdapterFactory
import adapters.SerializeNullsSkipFactory
import adapters.TypeArrayAdapterFactory
import app.json.PropertyNamesAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import eu.syrelio.api.adapter.CurrencyJsonAdapter
import eu.syrelio.api.adapter.InstantAdapter
import eu.syrelio.api.model.SyvaNo
import eu.syrelio.api.model.order.FieldType
import eu.syrelio.api.model.order.MessageToDriver
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.PipedStringToArrayConverter
import eu.syrelio.api.model.order.PriceType
import eu.syrelio.di.app.ScheduleConverter
import java.time.LocalDate
import at.norvatix.moshi.converter.envelope.EnvelopeJsonAdapterFactory
import moshi.collections.CollectionJsonAdapterFactory
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionRating
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.OptionStorno
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.api.model.order.Value
import eu.syrelio.api.model.payment.PaymentMethodTypesResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The models written for the backend calls (payment method, payment method types with their
 * merchant, the storno, rating, list-with-input and station options, the order update) read and
 * written back through the app's generated adapters, with Moshi built as app.di.MoshiBuilder builds
 * it (same factories, same order; its ISO 3166 country-code adapter, which these models don't use,
 * is left out).
 */
class ApiModelsJsonTest {
    /**
     * Moshi asks the added factories in the order they were added and takes the first adapter
     * returned, so this list keeps the app's order; a factory moved earlier could take over types
     * a later one serves. PriceType and FieldType values the enums lack are read as UNKNOWN
     * instead of failing the parse.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(ExceptionLoggingAdapterFactory())
        .add(CollectionJsonAdapterFactory())
        .add(SerializeNullsSkipFactory())
        .add(ScheduleConverter())
        .add(ProductOptionAdapterFactory.INSTANCE)
        .add(HexColorIntAdapterFactory())
        .add(InstantAdapter())
        .add(LocalDateTimeAdapterFactory())
        .add(LocalDate::class.java, LocalDateAdapter())
        .add(PipedStringToArrayConverter())
        .add(ClassSetAdapterFactory(OptionValue::class.java, MessageToDriver::class.java))
        .add(EnvelopeJsonAdapterFactory())
        .add(PriceType::class.java, EnumJsonAdapter.create(PriceType::class.java).withUnknownFallback(PriceType.UNKNOWN))
        .add(FieldType::class.java, EnumJsonAdapter.create(FieldType::class.java).withUnknownFallback(FieldType.UNKNOWN))
        .add(CurrencyJsonAdapter())
        .add(TypeArrayAdapterFactory())
        .add(PropertyNamesAdapterFactory.INSTANCE)
        .build()

    /** Reads [json], writes it back and reads that again: both reads give the same value. */
    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter: JsonAdapter<T> = moshi.adapter(type)
        val first = adapter.fromJson(json)!!
        val written = adapter.toJson(first)
        // The written JSON is the failure message, so a mismatch prints what was written; the
        // comparison uses the model's equals.
        assertEquals(written, first, adapter.fromJson(written))
        return first
    }

    @Test
    fun paymentMethodTakesDefaultsForAbsentKeys() {
        // Only three keys are given; the checks below show the defaults the model keeps for the
        // rest: active, type STANDARD and all three flags false.
        val method = roundTrip(PaymentMethod::class.java, """{"id":"PM1","titel":"Cash","fixbetrag":0}""")
        assertTrue(method.isActive)
        assertEquals("STANDARD", method.type)
        assertFalse(method.isSelected || method.use3dSecure || method.isBalanceQueryable)
        assertFalse(method.requiresGoogleServices())

        // This entry is marked inactive in its JSON and carries a reason, so it counts as
        // unavailable and its reason is read into inactiveReason.
        val googlePay = roundTrip(PaymentMethod::class.java, GOOGLE_PAY)
        assertTrue(googlePay.isUnavailable())
        assertTrue(googlePay.requiresGoogleServices())
        assertEquals("Not on this device", googlePay.inactiveReason)
    }

    @Test
    fun paymentMethodTypesWithMerchant() {
        // The JSON has one method type whose merchant nests a sandbox block; single fails if the
        // list holds any other number of entries.
        val result = roundTrip(PaymentMethodTypesResult::class.java, PAYMENT_METHOD_TYPES)
        val type = result.paymentMethodTypes!!.single()
        assertTrue(type.active)
        val merchant = type.merchant!!
        assertEquals("sandbox", merchant.environment)
        // The nested key is all lower case in the JSON yet lands in clientID, so that name mapping
        // is checked as well.
        assertEquals("client-7", merchant.sandbox!!.clientID)
        assertTrue(merchant.use3dSecure)
        assertEquals("Private", result.settlementTypes!!.single().title)
    }

    @Test
    fun productWithStationAndListWithInputOptions() {
        // The product's options list holds three entries with different typ values, and each is
        // expected as its own subclass, in order; a cast below fails if the wrong subclass is
        // chosen.
        val product = roundTrip(Product::class.java, PRODUCT)
        assertEquals(UserStatus.PHONE_NUMBER_VERIFIED, product.conditions.requiredStatus)
        val station = product.options[0] as OptionStation
        assertEquals("Main station", station.stations.single().name)
        assertTrue(station.addressInputOptions.enabled)
        assertEquals("Other address", station.addressInputOptions.buttonText)
        val list = product.options[1] as OptionListWithInput
        // The list option's value keeps both the selected id and the free text entered with it.
        assertEquals("B", list.value!!.selection)
        assertEquals("Gate 4", list.value!!.additionalText)
        assertEquals("PM1", (product.options[2] as OptionPayment).paymentMethodList.single().id)
    }

    @Test
    fun orderWithStornoAndRatingOptions() {
        val order = roundTrip(Order::class.java, ORDER)
        // The route's second point has y 48.2 and x 16.4, and 48.2 comes back as latitude, so y is
        // read as latitude.
        assertEquals(48.2, order.route!![1].latitude, 0.0)
        val storno = order.options[0] as OptionStorno
        // The second storno reason is the one flagged for free text in the JSON.
        assertTrue(storno.reasons[1].supportsCustomMessage)
        val rating = order.options[1] as OptionRating
        val criteria = rating.ratingCriteriaList.single()
        // The single criterion's rating of 4 and its one negative reason come from the nested
        // lists.
        assertEquals(4, criteria.value)
        assertEquals("Too fast", criteria.criteriaReasons.single().title)
    }

    @Test
    fun orderUpdateWritesEachValueUnderItsOption() {
        val reason = SelectedStornoReason().apply {
            reasonId = "R2"
            text = "Found another ride"
        }
        // The written JSON puts the list under one key, with each value's option id beside the
        // value; the null third argument leaves nothing in the output.
        val update = OrderUpdate(listOf(Value("STORNO", reason, null)), SelectedStornoReason::class.java)
        val json = moshi.adapter(OrderUpdate::class.java).toJson(update)
        assertEquals("""{"eingaben":[{"id":"STORNO","wert":{"id":"R2","text":"Found another ride"}}]}""", json)

        // Reading back needs the parameterized type, so the adapter knows what each value holds.
        val type = Types.newParameterizedType(OrderUpdate::class.java, SelectedStornoReason::class.java)
        val read = moshi.adapter<OrderUpdate<SelectedStornoReason>>(type).fromJson(json)!!
        assertEquals("Found another ride", read.optionData.single().value!!.text)
    }

    @Test
    fun favouriteDriversWithoutACitySortBeforeTheOthers() {
        val type = Types.newParameterizedType(List::class.java, SyvaNo::class.java)
        val drivers = moshi.adapter<List<SyvaNo>>(type).fromJson(
            """[{"id":"D102","name":"Mehmet Yilmaz","stadt":"Wien"},{"id":"D101","name":"Anna Berger"}]""")!!
        // The JSON lists the driver with a city first, yet the one without a city sorts first,
        // giving D101 then D102; the order comes from SyvaNo's own comparison.
        assertEquals(listOf("D101", "D102"), drivers.sorted().map { it.id })
    }

    private companion object {
        /**
         * Spliced into PRODUCT and ORDER through string templates, so both read the same station
         * address.
         */
        const val ADDRESS = """{"haltestellen_id":"S1","haltestellen_name":"Main station","y":48.1,"x":16.3}"""

        const val GOOGLE_PAY = """{"id":"PM9","aktiv":false,"titel":"Google Pay","typ":"GOOGLEPAY_BRAINTREE",
            "fixbetrag":0,"inaktiv_begruendung":"Not on this device","ausgewaehlt":true}"""

        const val PAYMENT_METHOD_TYPES = """{"titel":"Add a payment method","zahlungsmittelartliste":[
            {"id":"T1","titel":"Credit card","abrechnungsart_anzeigen":true,"typ":"BRAINTREE",
             "merchant":{"environment":"sandbox","sandbox":{"clientid":"client-7","secret":"s","url":"/pay"},
             "name":"Card payments","use_3d_secure":true}}],
            "abrechnungsart_auswahl":[{"id":"1","titel":"Private"}]}"""

        /**
         * Its front-page options are station, list with text field and payment, in the order the
         * product test casts them.
         */
        const val PRODUCT = """{"id":"TAXI","modus":"MOEGLICH","titel":"Taxi","titel_slider":"Taxi",
            "map_icon":{"fahrzeug":"taxi"},"produkt_icon":"taxi","produkt_icon_slider":"taxi",
            "produkt_farbe":"f5c400","produkt_info":[],"preisauskunft_moeglich":true,"radar_moeglich":false,
            "optionen_weitere_beschriftung":"More","servicetelefonnummer":"+43 1 31300","telefonliste":[],
            "button_beschriftung":{"startseite":"Order","weitere":"Done","farbe":"f5c400"},
            "optionen_startseite":[
              {"typ":"Station","id":"ST","titel":"Pickup station","adress_art":"A","placeholder":["Station"],
               "haltestellen":[{"id":"S1","name":"Main station","y":48.1,"x":16.3}],
               "freieadresseingabe":{"aktiv":true,"button_text":"Other address"},"wert":$ADDRESS},
              {"typ":"ListeMitTextfeld","id":"LT","titel":"Entrance","darstellung":"Liste",
               "auswahl":[{"text":"Front","id":"A","kurztext":"F","icon":"door","zeige_textfeld":false},
                          {"text":"Gate","id":"B","kurztext":"G","icon":"gate","zeige_textfeld":true}],
               "wert":{"id":"B","text":"Gate 4"},"placeholder_textfeld":"Which gate?"},
              {"typ":"Payment","id":"ZAHLUNG","titel":"Payment",
               "zahlungsmittel":[{"id":"PM1","titel":"Cash","typ":"BAR","fixbetrag":0}],
               "wert":{"paymentmethod_id":"PM1"}}],
            "optionen_weitere":[],"bedingungen":{"text":"Verify your phone","registrierungs_status":"TELEFONNUMMER_VERIFIZIERT"}}"""

        /**
         * A two-point route and two options, storno then rating, match the indexes the order test
         * uses.
         */
        const val ORDER = """{"id":"5000002","abfahrt_adresse":$ADDRESS,"auftragsart_name":"Taxi",
            "terminart":"SOFORT_BESTELLUNG","fahrtdauer":9,"gefahrene_kilometer":4.2,"zentrale_name":"Centre",
            "fahrtstrecke":[{"y":48.1,"x":16.3},{"y":48.2,"x":16.4}],
            "optionen":[
              {"typ":"Storno","id":"STORNO","titel":"Cancel","storno_gruende":[
                {"id":"R1","titel":"Waited too long","freitext_eingabe":false},
                {"id":"R2","titel":"Other","freitext_eingabe":true}]},
              {"typ":"Bewerten","id":"RATE","titel":"Rate your ride","text":"How was it?","kriterien":[
                {"id":"C1","titel":"Driving","icon":"car","bewertung":4,
                 "negativgruende":[{"id":"N1","titel":"Too fast","freitext_eingabe":false}]}]}],
            "produkt_icon":"taxi","status_nummer":"ERLEDIGT","zeige_prepay":false,"zeige_bewerten":true,
            "status":"Arrived","intervall":30,"intervall_restfahrzeit":"60","anfahrtszeit":0,
            "map_icon":{"fahrzeug":"taxi"}}"""
    }
}
