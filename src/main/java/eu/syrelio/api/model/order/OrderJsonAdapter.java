/*
 * Converts Order objects to and from one JSON object, mostly with German keys, through Moshi. The
 * constructor resolves one delegate adapter for each property type from the given Moshi instance.
 * fromJson walks the object key by key, hands each value to its delegate and builds an Order;
 * writeOrder emits every property in the same key order. Required properties are checked twice: a
 * JSON null is rejected while reading, and an absent key is rejected after the object closes. Five
 * keys that may be omitted are tracked in two bitmasks, which decide whether Order is built
 * directly or through a cached reflective constructor.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.time.LocalDateTime;
import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

/** GeneratedJsonAdapter for {@link Order}. */
public final class OrderJsonAdapter extends JsonAdapter {
  /**
   * Key table for selectName: the position of each name is its case number in fromJson's switch
   * and also its Order constructor parameter index. Inserting or reordering a name shifts every
   * later case and mask bit, so the switch must change with it.
   */
  private final JsonReader.Options options;
  /**
   * Shared by the required string properties id, auftragsart_name, zentrale_name, produkt_icon,
   * status and intervall_restfahrzeit. It is looked up exactly like nullableStringAdapter; only
   * the null checks in fromJson make these properties required.
   */
  private final JsonAdapter<String> stringAdapter;
  private final JsonAdapter<Address> addressAdapter;
  /**
   * Resolved the same way as addressAdapter. The separate field only marks ziel_adresse as
   * optional, and fromJson stores whatever this adapter returns without a check.
   */
  private final JsonAdapter<Address> nullableAddressAdapter;
  private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;
  private final JsonAdapter<String> nullableStringAdapter;
  private final JsonAdapter<AppointmentType> appointmentTypeAdapter;
  private final JsonAdapter<Integer> intAdapter;
  private final JsonAdapter<Double> doubleAdapter;
  private final JsonAdapter<Integer> nullableIntAtHexColorAdapter;
  private final JsonAdapter<List<Coordinate>> nullableListOfCoordinateAdapter;
  /**
   * Raw List; the constructor resolves it for List of ProductOption with a wildcard type argument.
   */
  private final JsonAdapter<List> listOfProductOptionOfNullableAnyAdapter;
  private final JsonAdapter<Boolean> booleanAdapter;
  private final JsonAdapter<OrderStatus> orderStatusAdapter;
  private final JsonAdapter<Position> nullablePositionAdapter;
  private final JsonAdapter<Double> nullableDoubleAdapter;
  private final JsonAdapter<List<InvoiceLine>> nullableListOfInvoiceLineAdapter;
  private final JsonAdapter<List<TaxLine>> nullableListOfTaxLineAdapter;
  private final JsonAdapter<List<PaymentInstrument>> nullableListOfPaymentInstrumentAdapter;
  private final JsonAdapter<PaymentInstrument> nullablePaymentInstrumentAdapter;
  /**
   * Required, like the other fields without the nullable prefix: fromJson rejects a null or absent
   * map_icon.
   */
  private final JsonAdapter<MapIcons> mapIconsAdapter;

  /**
   * Filled lazily with Order's longer constructor the first time a document omits a defaultable
   * key, then reused. It is volatile so other threads see the cached reference. If two threads
   * race, both look up the same constructor and the last write wins.
   */
  @Nullable
  private volatile Constructor<Order> constructorRef;

  /**
   * Each delegate is resolved once here, so the adapter must be built from the Moshi instance
   * whose registered adapters should apply. The third argument to moshi.adapter is a name that
   * Moshi uses in error messages when no adapter is found.
   */
  public OrderJsonAdapter(Moshi moshi) {
    options = JsonReader.Options.of(
        "id",
        "abfahrt_adresse",
        "ziel_adresse",
        "abgeschlossen",
        "anzeigetext",
        "auftragsart_name",
        "fahrtkunde_name",
        "termin",
        "ausstieg_geplant",
        "terminart",
        "support_id",
        "fahrtdauer",
        "gefahrene_kilometer",
        "zentrale_name",
        "telefon_kundenservice",
        "produkt_farbe",
        "produkt_textfarbe",
        "fahrtstrecke",
        "optionen",
        "route_einblenden",
        "status_animation",
        "produkt_icon",
        "status_nummer",
        "zeige_prepay",
        "status",
        "status_beschreibung",
        "zeige_checkout",
        "zeige_bewerten",
        "intervall",
        "intervall_restfahrzeit",
        "anfahrtszeit",
        "dialog_id",
        "fahrzeug_status",
        "fahrer_name",
        "fahrer_bild",
        "kennzeichen",
        "fahrzeug_bild",
        "marketype",
        "farbe",
        "gesamtbetrag",
        "waehrung",
        "rechnungspositionliste",
        "mehrwertsteuerliste",
        "zahlungsmittelliste",
        "gutschein",
        "map_icon",
        "use_device_position"
    );

    stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

    addressAdapter = moshi.adapter(Address.class, SetsKt.emptySet(), "startAddress");

    nullableAddressAdapter = moshi.adapter(Address.class, SetsKt.emptySet(), "destinationAddress");

    nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "orderCompletedAt");

    nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "displayText");

    appointmentTypeAdapter = moshi.adapter(AppointmentType.class, SetsKt.emptySet(), "appointmentType");

    intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "journeyTimeMinutes");

    doubleAdapter = moshi.adapter(double.class, SetsKt.emptySet(), "journeyDistanceKm");

    // Annotations can't be created with new, so the implementing class stands in for @HexColor.
    // Its equals accepts any HexColor and its hashCode is constant, which lets this qualifier set
    // match the one the HexColor adapter was registered under.
    nullableIntAtHexColorAdapter = moshi.adapter(Integer.class,
        SetsKt.setOf(new OrderJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0()), "productColor");

    nullableListOfCoordinateAdapter = moshi.adapter(Types.newParameterizedType(List.class, Coordinate.class),
        SetsKt.emptySet(), "route");

    // Builds the type List<ProductOption<? extends Object>>; Types.subtypeOf(Object.class)
    // supplies the wildcard argument.
    listOfProductOptionOfNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(List.class,
        Types.newParameterizedType(ProductOption.class, Types.subtypeOf(Object.class))), SetsKt.emptySet(), "options");

    booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "showRoute");

    orderStatusAdapter = moshi.adapter(OrderStatus.class, SetsKt.emptySet(), "orderStatus");

    nullablePositionAdapter = moshi.adapter(Position.class, SetsKt.emptySet(), "carPosition");

    nullableDoubleAdapter = moshi.adapter(Double.class, SetsKt.emptySet(), "priceTotal");

    nullableListOfInvoiceLineAdapter = moshi.adapter(Types.newParameterizedType(List.class, InvoiceLine.class),
        SetsKt.emptySet(), "invoices");

    nullableListOfTaxLineAdapter = moshi.adapter(Types.newParameterizedType(List.class, TaxLine.class),
        SetsKt.emptySet(), "mehrwertsteuerliste");

    nullableListOfPaymentInstrumentAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, PaymentInstrument.class), SetsKt.emptySet(), "zahlungsmittelliste");

    nullablePaymentInstrumentAdapter = moshi.adapter(PaymentInstrument.class, SetsKt.emptySet(), "gutschein");

    mapIconsAdapter = moshi.adapter(MapIcons.class, SetsKt.emptySet(), "mapIcons");

  }

  /**
   * Casts the untyped value to Order, so any other type fails with ClassCastException before
   * anything is written. A null value reaches writeOrder and is rejected there.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeOrder(writer, (Order) value);
  }

  /**
   * Reads one JSON object and returns a new Order. Every failure, including the JsonDataException
   * for a missing or null required value and any reflection exception, leaves through sneakyThrow
   * unchanged.
   */
  @Override
  public Order fromJson(JsonReader reader) {
    try {
      // The four defaultable booleans start as Boolean.FALSE rather than null. Unboxing in the
      // direct path and the boolean slots of the reflective constructor then always get a non-null
      // value. When a key is absent, its still-set mask bit marks the slot as absent; this FALSE
      // is not the value that counts.
      Boolean showRoute = Boolean.FALSE;

      reader.beginObject();

      Boolean useDevicePosition = showRoute;

      // mask0 covers constructor parameters 0 to 31 and mask1 covers parameters 32 onward. Every
      // bit starts set, and a bit is cleared only when the key of a defaultable parameter is read.
      // For example, reading route_einblenden (parameter 19) ANDs mask0 with 0xFFF7FFFF, which
      // clears bit 19.
      int mask0 = -1;
      int mask1 = -1;

      // Every property starts null, so the checks after the loop can tell an absent key from one
      // that was read. A repeated key just overwrites the earlier value.
      Integer journeyTimeMinutes = null;
      String id = null;
      Address startAddress = null;
      Address destinationAddress = null;
      LocalDateTime orderCompletedAt = null;
      String displayText = null;
      String orderName = null;
      String customerName = null;
      LocalDateTime appointmentTime = null;
      LocalDateTime plannedDropOffTime = null;
      AppointmentType appointmentType = null;
      String supportId = null;
      Double journeyDistanceKm = null;
      Boolean showPrepay = null;
      Integer pollIntervalSeconds = null;
      String opCenterName = null;
      String servicePhone = null;
      Integer productColor = null;
      Integer productTextColor = null;
      List route = null;
      List productOptions = null;
      Integer timeToArrivalMinutes = null;
      String statusAnimation = null;
      String productIcon = null;
      OrderStatus orderStatus = null;
      String status = null;
      String statusDescription = null;
      String pollIntervalJourneyTimeSeconds = null;
      String dialogId = null;
      Position carPosition = null;
      String driverName = null;
      String driverImage = null;
      String licensePlate = null;
      String carImage = null;
      String carMake = null;
      String carColor = null;
      Double priceTotal = null;
      String currency = null;
      List invoices = null;
      List taxLines = null;
      List paymentInstruments = null;
      PaymentInstrument voucher = null;
      MapIcons mapIcons = null;

      Boolean showCheckout = useDevicePosition;
      Boolean showRating = showCheckout;
      // Loops until the object's closing brace. selectName returns the options index of the next
      // name, or -1 if the name isn't listed.
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {

          // A key not in options is skipped along with its value, so extra fields do not stop
          // parsing.
          case -1: {
            reader.skipName();
            reader.skipValue();
            break;
          }

          case 0:
            // Required value: a present key holding JSON null fails right here, and the message
            // names both the property and the JSON key. An absent key is caught only after the
            // loop.
            id = stringAdapter.fromJson(reader);

            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader);
            }

            continue;
          case 1:
            startAddress = addressAdapter.fromJson(reader);

            if (startAddress == null) {
              throw Util.unexpectedNull("startAddress", "abfahrt_adresse", reader);
            }

            continue;
          case 2:
            // Nullable properties accept JSON null without a check, so a null value and an absent
            // key both leave the variable null.
            destinationAddress = nullableAddressAdapter.fromJson(reader);

            continue;
          case 3:
            orderCompletedAt = nullableLocalDateTimeAdapter.fromJson(reader);

            continue;
          case 4:
            displayText = nullableStringAdapter.fromJson(reader);

            continue;
          case 5:
            orderName = stringAdapter.fromJson(reader);

            if (orderName == null) {
              throw Util.unexpectedNull("orderName", "auftragsart_name", reader);
            }

            continue;
          case 6:
            customerName = nullableStringAdapter.fromJson(reader);

            continue;
          case 7:
            appointmentTime = nullableLocalDateTimeAdapter.fromJson(reader);

            continue;
          case 8:
            plannedDropOffTime = nullableLocalDateTimeAdapter.fromJson(reader);

            continue;
          case 9:
            appointmentType = appointmentTypeAdapter.fromJson(reader);

            if (appointmentType == null) {
              throw Util.unexpectedNull("appointmentType", "terminart", reader);
            }

            continue;
          case 10:
            supportId = nullableStringAdapter.fromJson(reader);

            continue;
          case 11:
            journeyTimeMinutes = intAdapter.fromJson(reader);

            if (journeyTimeMinutes == null) {
              throw Util.unexpectedNull("journeyTimeMinutes", "fahrtdauer", reader);
            }

            continue;
          case 12:
            journeyDistanceKm = doubleAdapter.fromJson(reader);

            if (journeyDistanceKm == null) {
              throw Util.unexpectedNull("journeyDistanceKm", "gefahrene_kilometer", reader);
            }

            continue;
          case 13:
            opCenterName = stringAdapter.fromJson(reader);

            if (opCenterName == null) {
              throw Util.unexpectedNull("opCenterName", "zentrale_name", reader);
            }

            continue;
          case 14:
            servicePhone = nullableStringAdapter.fromJson(reader);

            continue;
          case 15:
            // Whatever the @HexColor adapter produces for this key is stored as given; a null
            // result is accepted.
            productColor = nullableIntAtHexColorAdapter.fromJson(reader);

            continue;
          case 16:
            productTextColor = nullableIntAtHexColorAdapter.fromJson(reader);

            continue;
          case 17:
            route = nullableListOfCoordinateAdapter.fromJson(reader);

            continue;
          case 18:
            // The JSON key optionen is required, but the error names the property options_.
            productOptions = listOfProductOptionOfNullableAnyAdapter.fromJson(reader);

            if (productOptions == null) {
              throw Util.unexpectedNull("options_", "optionen", reader);
            }

            continue;
          case 19:
            showRoute = booleanAdapter.fromJson(reader);

            if (showRoute == null) {
              throw Util.unexpectedNull("showRoute", "route_einblenden", reader);
            }

            // Clears bit 19, the position of constructor parameter 19, to record that
            // route_einblenden was given.
            mask0 &= 0xFFF7FFFF;
            continue;
          case 20:
            statusAnimation = nullableStringAdapter.fromJson(reader);

            // status_animation is nullable but still defaultable. The bit is cleared even when the
            // value is JSON null, so an explicit null counts as present, unlike an absent key.
            mask0 &= 0xFFEFFFFF;
            continue;
          case 21:
            productIcon = stringAdapter.fromJson(reader);

            if (productIcon == null) {
              throw Util.unexpectedNull("productIcon", "produkt_icon", reader);
            }

            continue;
          case 22:
            orderStatus = orderStatusAdapter.fromJson(reader);

            if (orderStatus == null) {
              throw Util.unexpectedNull("orderStatus", "status_nummer", reader);
            }

            continue;
          case 23:
            showPrepay = booleanAdapter.fromJson(reader);

            if (showPrepay == null) {
              throw Util.unexpectedNull("showPrepay", "zeige_prepay", reader);
            }

            continue;
          case 24:
            status = stringAdapter.fromJson(reader);

            if (status == null) {
              throw Util.unexpectedNull("status", "status", reader);
            }

            continue;
          case 25:
            statusDescription = nullableStringAdapter.fromJson(reader);

            continue;
          case 26:
            showCheckout = booleanAdapter.fromJson(reader);

            if (showCheckout == null) {
              throw Util.unexpectedNull("showCheckout", "zeige_checkout", reader);
            }

            // zeige_checkout and zeige_bewerten are parameters 26 and 27, so they clear those bits
            // of mask0.
            mask0 &= 0xFBFFFFFF;
            continue;
          case 27:
            showRating = booleanAdapter.fromJson(reader);

            if (showRating == null) {
              throw Util.unexpectedNull("showRating", "zeige_bewerten", reader);
            }

            mask0 &= 0xF7FFFFFF;
            continue;
          case 28:
            pollIntervalSeconds = intAdapter.fromJson(reader);

            if (pollIntervalSeconds == null) {
              throw Util.unexpectedNull("pollIntervalSeconds", "intervall", reader);
            }

            continue;
          case 29:
            // intervall_restfahrzeit is read as a required string, unlike the int-valued intervall
            // and anfahrtszeit.
            pollIntervalJourneyTimeSeconds = stringAdapter.fromJson(reader);

            if (pollIntervalJourneyTimeSeconds == null) {
              throw Util.unexpectedNull("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
            }

            continue;
          case 30:
            timeToArrivalMinutes = intAdapter.fromJson(reader);

            if (timeToArrivalMinutes == null) {
              throw Util.unexpectedNull("timeToArrivalMinutes", "anfahrtszeit", reader);
            }

            continue;
          case 31:
            dialogId = nullableStringAdapter.fromJson(reader);

            continue;
          case 32:
            carPosition = nullablePositionAdapter.fromJson(reader);

            continue;
          case 33:
            driverName = nullableStringAdapter.fromJson(reader);

            continue;
          case 34:
            driverImage = nullableStringAdapter.fromJson(reader);

            continue;
          case 35:
            licensePlate = nullableStringAdapter.fromJson(reader);

            continue;
          case 36:
            carImage = nullableStringAdapter.fromJson(reader);

            continue;
          case 37:
            carMake = nullableStringAdapter.fromJson(reader);

            continue;
          case 38:
            carColor = nullableStringAdapter.fromJson(reader);

            continue;
          case 39:
            priceTotal = nullableDoubleAdapter.fromJson(reader);

            continue;
          case 40:
            currency = nullableStringAdapter.fromJson(reader);

            continue;
          case 41:
            invoices = nullableListOfInvoiceLineAdapter.fromJson(reader);

            continue;
          case 42:
            taxLines = nullableListOfTaxLineAdapter.fromJson(reader);

            continue;
          case 43:
            paymentInstruments = nullableListOfPaymentInstrumentAdapter.fromJson(reader);

            continue;
          case 44:
            voucher = nullablePaymentInstrumentAdapter.fromJson(reader);

            continue;
          case 45:
            mapIcons = mapIconsAdapter.fromJson(reader);

            if (mapIcons == null) {
              throw Util.unexpectedNull("mapIcons", "map_icon", reader);
            }

            continue;
          case 46:
            useDevicePosition = booleanAdapter.fromJson(reader);

            if (useDevicePosition == null) {
              throw Util.unexpectedNull("useDevicePosition", "use_device_position", reader);
            }

            // use_device_position is parameter 46, which is bit 46 − 32 = 14 of mask1, and -16385
            // is ~(1 << 14). Assigning gives the same result as an AND because no other bit of
            // mask1 is ever cleared.
            mask1 = -16385;
            continue;
          default:
            continue;
        }
      }

      // Consumes the closing brace so the reader sits after this object when an Order is returned.
      reader.endObject();

      // The direct path runs only when all five defaultable keys were read. Clearing bits 19, 20,
      // 26 and 27 gives ~(524288 + 1048576 + 67108864 + 134217728) = -202899457, and a mask1 of
      // -16385 means use_device_position was read. Any absence takes the reflective branch; for
      // example, a missing zeige_bewerten leaves bit 27 set.
      if (mask0 == -202899457 && mask1 == -16385) {
        // Absent required keys are reported here in constructor parameter order, so the first
        // absent key in that order is the one named in the exception.
        if (id == null) {
          throw Util.missingProperty("id", "id", reader);
        }

        if (startAddress == null) {
          throw Util.missingProperty("startAddress", "abfahrt_adresse", reader);
        }

        if (orderName == null) {
          throw Util.missingProperty("orderName", "auftragsart_name", reader);
        }

        if (appointmentType == null) {
          throw Util.missingProperty("appointmentType", "terminart", reader);
        }

        if (journeyTimeMinutes == null) {
          throw Util.missingProperty("journeyTimeMinutes", "fahrtdauer", reader);
        }

        // Unboxes only after the null check; otherwise a missing fahrtdauer would surface as a
        // NullPointerException instead of a descriptive JSON error.
        int journeyTimeMinutesValue = journeyTimeMinutes;

        if (journeyDistanceKm == null) {
          throw Util.missingProperty("journeyDistanceKm", "gefahrene_kilometer", reader);
        }

        double journeyDistanceKmValue = journeyDistanceKm;

        if (opCenterName == null) {
          throw Util.missingProperty("opCenterName", "zentrale_name", reader);
        }

        if (productOptions == null) {
          throw Util.missingProperty("options_", "optionen", reader);
        }

        // showRoute can't be null here: it started as FALSE, and case 19 rejects a null value. The
        // same holds for showCheckout, showRating and useDevicePosition.
        boolean showRouteValue = showRoute;

        if (productIcon == null) {
          throw Util.missingProperty("productIcon", "produkt_icon", reader);
        }

        if (orderStatus == null) {
          throw Util.missingProperty("orderStatus", "status_nummer", reader);
        }

        if (showPrepay == null) {
          throw Util.missingProperty("showPrepay", "zeige_prepay", reader);
        }

        boolean showPrepayValue = showPrepay;

        if (status == null) {
          throw Util.missingProperty("status", "status", reader);
        }

        boolean showCheckoutValue = showCheckout;
        boolean showRatingValue = showRating;

        if (pollIntervalSeconds == null) {
          throw Util.missingProperty("pollIntervalSeconds", "intervall", reader);
        }

        int pollIntervalSecondsValue = pollIntervalSeconds;

        if (pollIntervalJourneyTimeSeconds == null) {
          throw Util.missingProperty("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
        }

        if (timeToArrivalMinutes == null) {
          throw Util.missingProperty("timeToArrivalMinutes", "anfahrtszeit", reader);
        }

        int timeToArrivalMinutesValue = timeToArrivalMinutes;

        if (mapIcons == null) {
          throw Util.missingProperty("mapIcons", "map_icon", reader);
        }

        boolean useDevicePositionValue = useDevicePosition;

        // Arguments follow the constructor's parameter order, the same order as the options table
        // and the reflective parameter list.
        return new Order(id, startAddress, destinationAddress, orderCompletedAt, displayText, orderName, customerName,
            appointmentTime, plannedDropOffTime, appointmentType, supportId, journeyTimeMinutesValue,
            journeyDistanceKmValue, opCenterName, servicePhone, productColor, productTextColor, route, productOptions,
            showRouteValue, statusAnimation, productIcon, orderStatus, showPrepayValue, status, statusDescription,
            showCheckoutValue, showRatingValue, pollIntervalSecondsValue, pollIntervalJourneyTimeSeconds,
            timeToArrivalMinutesValue, dialogId, carPosition, driverName, driverImage, licensePlate, carImage, carMake,
            carColor, priceTotal, currency, invoices, taxLines, paymentInstruments, voucher, mapIcons,
            useDevicePositionValue
        );
      } else {
        // Reads the volatile field once into a local, so the rest of this branch uses one
        // reference.
        Constructor<Order> constructor = this.constructorRef;

        if (constructor == null) {
          // Takes the 47 property types, then the two int masks and Moshi's marker class, matching
          // the 50-slot args array. Any change to Order's properties must be mirrored here, or
          // getDeclaredConstructor throws NoSuchMethodException, which escapes through the catch.
          constructor = Order.class.getDeclaredConstructor(
              String.class,
              Address.class,
              Address.class,
              LocalDateTime.class,
              String.class,
              String.class,
              String.class,
              LocalDateTime.class,
              LocalDateTime.class,
              AppointmentType.class,
              String.class,
              int.class,
              double.class,
              String.class,
              String.class,
              Integer.class,
              Integer.class,
              List.class,
              List.class,
              boolean.class,
              String.class,
              String.class,
              OrderStatus.class,
              boolean.class,
              String.class,
              String.class,
              boolean.class,
              boolean.class,
              int.class,
              String.class,
              int.class,
              String.class,
              Position.class,
              String.class,
              String.class,
              String.class,
              String.class,
              String.class,
              String.class,
              Double.class,
              String.class,
              List.class,
              List.class,
              List.class,
              PaymentInstrument.class,
              MapIcons.class,
              boolean.class,
              int.class,
              int.class,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          );

          this.constructorRef = constructor;
        }

        // 50 slots: 47 properties, mask0, mask1 and the marker parameter.
        Object[] args = new Object[50];

        // Required properties get the same missingProperty checks as in the direct path.
        // Defaultable and nullable slots are filled even when absent, using their FALSE or null
        // starting values.
        if (id == null) {
          throw Util.missingProperty("id", "id", reader);
        }

        args[0] = id;

        if (startAddress == null) {
          throw Util.missingProperty("startAddress", "abfahrt_adresse", reader);
        }

        args[1] = startAddress;

        args[2] = destinationAddress;
        args[3] = orderCompletedAt;
        args[4] = displayText;

        if (orderName == null) {
          throw Util.missingProperty("orderName", "auftragsart_name", reader);
        }

        args[5] = orderName;
        args[6] = customerName;
        args[7] = appointmentTime;
        args[8] = plannedDropOffTime;

        if (appointmentType == null) {
          throw Util.missingProperty("appointmentType", "terminart", reader);
        }

        args[9] = appointmentType;
        args[10] = supportId;

        if (journeyTimeMinutes == null) {
          throw Util.missingProperty("journeyTimeMinutes", "fahrtdauer", reader);
        }

        // Primitive parameters receive boxed values; reflection unboxes them to int, double or
        // boolean when invoking.
        args[11] = journeyTimeMinutes;

        if (journeyDistanceKm == null) {
          throw Util.missingProperty("journeyDistanceKm", "gefahrene_kilometer", reader);
        }

        args[12] = journeyDistanceKm;

        if (opCenterName == null) {
          throw Util.missingProperty("opCenterName", "zentrale_name", reader);
        }

        args[13] = opCenterName;
        args[14] = servicePhone;
        args[15] = productColor;
        args[16] = productTextColor;
        args[17] = route;

        if (productOptions == null) {
          throw Util.missingProperty("options_", "optionen", reader);
        }

        args[18] = productOptions;
        // May still hold the FALSE placeholder; the set bit 19 of mask0 is what marks
        // route_einblenden as absent.
        args[19] = showRoute;
        args[20] = statusAnimation;

        if (productIcon == null) {
          throw Util.missingProperty("productIcon", "produkt_icon", reader);
        }

        args[21] = productIcon;

        if (orderStatus == null) {
          throw Util.missingProperty("orderStatus", "status_nummer", reader);
        }

        args[22] = orderStatus;

        if (showPrepay == null) {
          throw Util.missingProperty("showPrepay", "zeige_prepay", reader);
        }

        args[23] = showPrepay;

        if (status == null) {
          throw Util.missingProperty("status", "status", reader);
        }

        args[24] = status;
        args[25] = statusDescription;
        args[26] = showCheckout;
        args[27] = showRating;

        if (pollIntervalSeconds == null) {
          throw Util.missingProperty("pollIntervalSeconds", "intervall", reader);
        }

        args[28] = pollIntervalSeconds;

        if (pollIntervalJourneyTimeSeconds == null) {
          throw Util.missingProperty("pollIntervalJourneyTimeSeconds", "intervall_restfahrzeit", reader);
        }

        args[29] = pollIntervalJourneyTimeSeconds;

        if (timeToArrivalMinutes == null) {
          throw Util.missingProperty("timeToArrivalMinutes", "anfahrtszeit", reader);
        }

        args[30] = timeToArrivalMinutes;
        args[31] = dialogId;
        args[32] = carPosition;
        args[33] = driverName;
        args[34] = driverImage;
        args[35] = licensePlate;
        args[36] = carImage;
        args[37] = carMake;
        args[38] = carColor;
        args[39] = priceTotal;
        args[40] = currency;
        args[41] = invoices;
        args[42] = taxLines;
        args[43] = paymentInstruments;
        args[44] = voucher;

        if (mapIcons == null) {
          throw Util.missingProperty("mapIcons", "map_icon", reader);
        }

        args[45] = mapIcons;
        args[46] = useDevicePosition;
        // The masks occupy the two int parameters just before the marker.
        args[47] = mask0;
        args[48] = mask1;
        // The marker parameter receives null.
        args[49] = null;

        // An exception thrown by the constructor itself arrives wrapped in
        // InvocationTargetException, and the catch rethrows that wrapper as it is.
        return constructor.newInstance(args);
      }
    } catch (Throwable thrown) {
      // The generic return type lets this be written as a throw, so the compiler sees that the
      // method ends here.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes one key for every property, in the same order as options, including the nullable ones.
   * Whether a null is actually emitted is left to the delegate and the writer's settings. Callers
   * that already hold a typed Order can call this directly and skip the cast in toJson.
   */
  public void writeOrder(JsonWriter writer, Order value_) throws IOException {
    // Fails before beginObject, so nothing is written for a null Order.
    if (value_ == null) {

      throw new NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      );
    }

    writer.beginObject();

    writer.name("id");
    stringAdapter.toJson(writer, value_.getId());
    writer.name("abfahrt_adresse");
    addressAdapter.toJson(writer, value_.getStartAddress());
    writer.name("ziel_adresse");
    nullableAddressAdapter.toJson(writer, value_.getDestinationAddress());
    writer.name("abgeschlossen");
    nullableLocalDateTimeAdapter.toJson(writer, value_.getOrderCompletedAt());
    writer.name("anzeigetext");
    nullableStringAdapter.toJson(writer, value_.getDisplayText());
    writer.name("auftragsart_name");
    stringAdapter.toJson(writer, value_.getOrderName());
    writer.name("fahrtkunde_name");
    nullableStringAdapter.toJson(writer, value_.getCustomerName());
    writer.name("termin");
    nullableLocalDateTimeAdapter.toJson(writer, value_.getAppointmentTime());
    writer.name("ausstieg_geplant");
    // Getter names differ from fromJson's local names here: ausstieg_geplant comes from
    // getTimeOfArrival, telefon_kundenservice from getCustomerSupportNumber, status_animation from
    // getAnimationStyle and marketype from getMakeModel.
    nullableLocalDateTimeAdapter.toJson(writer, value_.getTimeOfArrival());
    writer.name("terminart");
    appointmentTypeAdapter.toJson(writer, value_.getAppointmentType());
    writer.name("support_id");
    nullableStringAdapter.toJson(writer, value_.getSupportId());
    writer.name("fahrtdauer");
    // Primitive getters are boxed because the delegates are typed on Integer, Double and Boolean.
    intAdapter.toJson(writer, Integer.valueOf(value_.getJourneyTimeMinutes()));
    writer.name("gefahrene_kilometer");
    doubleAdapter.toJson(writer, Double.valueOf(value_.getJourneyDistanceKm()));
    writer.name("zentrale_name");
    stringAdapter.toJson(writer, value_.getOpCenterName());
    writer.name("telefon_kundenservice");
    nullableStringAdapter.toJson(writer, value_.getCustomerSupportNumber());
    writer.name("produkt_farbe");
    nullableIntAtHexColorAdapter.toJson(writer, value_.getProductColor());
    writer.name("produkt_textfarbe");
    nullableIntAtHexColorAdapter.toJson(writer, value_.getProductTextColor());
    writer.name("fahrtstrecke");
    nullableListOfCoordinateAdapter.toJson(writer, value_.getRoute());
    writer.name("optionen");
    listOfProductOptionOfNullableAnyAdapter.toJson(writer, value_.getOptions());
    writer.name("route_einblenden");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getShowRoute()));
    writer.name("status_animation");
    nullableStringAdapter.toJson(writer, value_.getAnimationStyle());
    writer.name("produkt_icon");
    stringAdapter.toJson(writer, value_.getProductIcon());
    writer.name("status_nummer");
    orderStatusAdapter.toJson(writer, value_.getOrderStatus());
    writer.name("zeige_prepay");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getShowPrepay()));
    writer.name("status");
    stringAdapter.toJson(writer, value_.getStatus());
    writer.name("status_beschreibung");
    nullableStringAdapter.toJson(writer, value_.getStatusDescription());
    writer.name("zeige_checkout");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getShowCheckout()));
    writer.name("zeige_bewerten");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getShowRating()));
    writer.name("intervall");
    intAdapter.toJson(writer, Integer.valueOf(value_.getPollIntervalSeconds()));
    writer.name("intervall_restfahrzeit");
    stringAdapter.toJson(writer, value_.getPollIntervalJourneyTimeSeconds());
    writer.name("anfahrtszeit");
    intAdapter.toJson(writer, Integer.valueOf(value_.getTimeToArrivalMinutes()));
    writer.name("dialog_id");
    nullableStringAdapter.toJson(writer, value_.getDialogId());
    writer.name("fahrzeug_status");
    nullablePositionAdapter.toJson(writer, value_.getCarPosition());
    writer.name("fahrer_name");
    nullableStringAdapter.toJson(writer, value_.getDriverName());
    writer.name("fahrer_bild");
    nullableStringAdapter.toJson(writer, value_.getDriverImage());
    writer.name("kennzeichen");
    nullableStringAdapter.toJson(writer, value_.getLicensePlate());
    writer.name("fahrzeug_bild");
    nullableStringAdapter.toJson(writer, value_.getCarImage());
    writer.name("marketype");
    nullableStringAdapter.toJson(writer, value_.getMakeModel());
    writer.name("farbe");
    nullableStringAdapter.toJson(writer, value_.getCarColor());
    writer.name("gesamtbetrag");
    nullableDoubleAdapter.toJson(writer, value_.getPriceTotal());
    writer.name("waehrung");
    nullableStringAdapter.toJson(writer, value_.getCurrency());
    writer.name("rechnungspositionliste");
    nullableListOfInvoiceLineAdapter.toJson(writer, value_.getInvoices());
    writer.name("mehrwertsteuerliste");
    nullableListOfTaxLineAdapter.toJson(writer, value_.getMehrwertsteuerliste());
    writer.name("zahlungsmittelliste");
    nullableListOfPaymentInstrumentAdapter.toJson(writer, value_.getZahlungsmittelliste());
    writer.name("gutschein");
    nullablePaymentInstrumentAdapter.toJson(writer, value_.getGutschein());
    writer.name("map_icon");
    mapIconsAdapter.toJson(writer, value_.getMapIcons());
    writer.name("use_device_position");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getUseDevicePosition()));

    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity of 27 fits the result exactly: "GeneratedJsonAdapter(" has 21 characters,
    // "Order" has 5 and ")" has 1.
    StringBuilder sb = new StringBuilder(27);
    sb.append("GeneratedJsonAdapter(").append("Order").append(')');
    return sb.toString();
  }

  /** Rethrows any throwable, including checked reflection exceptions, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check happens at runtime and the original throwable, checked
    // or unchecked, propagates untouched. At call sites T is inferred as an unchecked type, so no
    // throws clause is required.
    throw (T) thrown;
  }
}
