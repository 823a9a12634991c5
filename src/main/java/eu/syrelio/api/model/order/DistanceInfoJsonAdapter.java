/*
 * Converts DistanceInfo to and from JSON objects with eight keys: a price amount, optional minimum
 * and maximum amounts, an optional price type and info string, a currency, a distance and a
 * duration. Six adapters obtained from Moshi handle the value types, and the primitive-double
 * adapter is shared by the amount and the distance. fromJson loops over the object, dispatching on
 * the key index, and builds the result only after the object ends. It requires the amount,
 * currency, distance and duration, and lets the other four be null. toJson writes the same eight
 * keys in table order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Currency;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DistanceInfoJsonAdapter extends JsonAdapter<DistanceInfo> {
    private final Options options;
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<Double> nullableDoubleAdapter;
    private final JsonAdapter<PriceType> nullablePriceTypeAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Currency> currencyAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public DistanceInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The switch in fromJson depends on these positions: 0 amount, 1 and 2 the range bounds, 3
        // price type, 4 info, 5 currency, 6 distance, 7 duration. Reordering the list would send
        // values to the wrong fields.
        Options of = Options.of("preis_betrag", "preis_min_betrag", "preis_max_betrag", "preis_typ",
                "hinweistext", "preis_waehrung", "fahrtstrecke", "fahrzeit");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // This adapter is for the primitive double type and is used for the two required numbers,
        // amount and distanceKm.
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
        // This adapter is for the boxed Double class, so the range bounds can be read as null.
        JsonAdapter<Double> adapter2 = moshi.adapter(Double.class, SetsKt.emptySet(), "amountRangeMin");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableDoubleAdapter = adapter2;
        JsonAdapter<PriceType> adapter3 = moshi.adapter(PriceType.class, SetsKt.emptySet(), "priceType");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullablePriceTypeAdapter = adapter3;
        JsonAdapter<String> adapter4 = moshi.adapter(String.class, SetsKt.emptySet(), "info");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.nullableStringAdapter = adapter4;
        // Relies on the given Moshi instance supplying an adapter for java.util.Currency, and
        // parsing of the currency value is left entirely to it.
        JsonAdapter<Currency> adapter5 = moshi.adapter(Currency.class, SetsKt.emptySet(), "currency");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.currencyAdapter = adapter5;
        JsonAdapter<Integer> adapter6 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "durationMinutes");
        Intrinsics.checkNotNullExpressionValue(adapter6, "adapter(...)");
        this.intAdapter = adapter6;
    }

    @Override
    public DistanceInfo fromJson(JsonReader jsonreader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonreader, "reader");
        jsonreader.beginObject();
        // All locals are boxed so that null marks a key not yet seen. For the four optional
        // fields, null is also an accepted final value.
        Double amount = null;
        Double amountRangeMin = null;
        Double amountRangeMax = null;
        PriceType priceType = null;
        String info = null;
        Currency currency = null;
        Double distanceKm = null;
        Integer durationMinutes = null;
        // The loop ends only through the return or one of the throws, once hasNext reports the end
        // of the object.
        while (true) {
            int durationValue = 0;
            if (jsonreader.hasNext()) {
                // selectName compares the next key with the prepared table and returns -1 for any
                // key that is not in it.
                switch (jsonreader.selectName(this.options)) {
                    case -1:
                        jsonreader.skipName();
                        jsonreader.skipValue();
                        break;
                    case 0:
                        amount = (Double) this.doubleAdapter.fromJson(jsonreader);
                        if (amount == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("amount", "preis_betrag", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        // Optional values are stored as read, null included, without any check.
                        amountRangeMin = this.nullableDoubleAdapter.fromJson(jsonreader);
                        break;
                    case 2:
                        amountRangeMax = this.nullableDoubleAdapter.fromJson(jsonreader);
                        break;
                    case 3:
                        priceType = this.nullablePriceTypeAdapter.fromJson(jsonreader);
                        break;
                    case 4:
                        info = (String) this.nullableStringAdapter.fromJson(jsonreader);
                        break;
                    case 5:
                        // The currency must be non-null, so a JSON null here fails right away.
                        currency = (Currency) this.currencyAdapter.fromJson(jsonreader);
                        if (currency == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("currency", "preis_waehrung", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                        break;
                    case 6:
                        // The distance reuses the amount's double adapter, but a null value fails
                        // under its own property name.
                        distanceKm = (Double) this.doubleAdapter.fromJson(jsonreader);
                        if (distanceKm == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("distanceKm", "fahrtstrecke", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                        break;
                    case 7:
                        durationMinutes = (Integer) this.intAdapter.fromJson(jsonreader);
                        if (durationMinutes == null) {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("durationMinutes", "fahrzeit", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                        break;
                }
            } else {
                jsonreader.endObject();
                DistanceInfo.Companion companion = DistanceInfo.Companion;
                // Required values are checked in the order amount, currency, distanceKm,
                // durationMinutes. For example,
                // {"preis_betrag":12.5,"fahrtstrecke":8.3,"fahrzeit":15} fails on currency. With a
                // currency added, it yields DistanceInfo(12.5, null, null, null, null, currency,
                // 8.3, 15).
                if (amount == null) {
                    JsonDataException missingProperty = Util.missingProperty("amount", "preis_betrag", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                double doubleValue = amount.doubleValue();
                if (currency == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("currency", "preis_waehrung", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else if (distanceKm == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("distanceKm", "fahrtstrecke", jsonreader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                } else {
                    double doubleValue2 = distanceKm.doubleValue();
                    if (durationMinutes == null) {
                        JsonDataException missingProperty4 = Util.missingProperty("durationMinutes", "fahrzeit", jsonreader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                        throw missingProperty4;
                    }
                    durationValue = durationMinutes.intValue();
                    return new DistanceInfo(doubleValue, amountRangeMin, amountRangeMax, priceType, info, currency, doubleValue2, durationValue);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonwriter, DistanceInfo distanceInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        // A null DistanceInfo is refused, so callers that want JSON null need a nullSafe wrapper.
        if (distanceInfo != null) {
            jsonwriter.beginObject();
            jsonwriter.name("preis_betrag");
            this.doubleAdapter.toJson(jsonwriter, distanceInfo.getAmount());
            jsonwriter.name("preis_min_betrag");
            // The key is always written. Whether a null value then appears in the output depends
            // on the writer's serializeNulls setting.
            this.nullableDoubleAdapter.toJson(jsonwriter, distanceInfo.getAmountRangeMin());
            jsonwriter.name("preis_max_betrag");
            this.nullableDoubleAdapter.toJson(jsonwriter, distanceInfo.getAmountRangeMax());
            jsonwriter.name("preis_typ");
            this.nullablePriceTypeAdapter.toJson(jsonwriter, distanceInfo.getPriceType());
            jsonwriter.name("hinweistext");
            this.nullableStringAdapter.toJson(jsonwriter, distanceInfo.getInfo());
            jsonwriter.name("preis_waehrung");
            this.currencyAdapter.toJson(jsonwriter, distanceInfo.getCurrency());
            jsonwriter.name("fahrtstrecke");
            // The distance and duration are boxed to match the Double and Integer adapter types.
            this.doubleAdapter.toJson(jsonwriter, Double.valueOf(distanceInfo.getDistanceKm()));
            jsonwriter.name("fahrzeit");
            this.intAdapter.toJson(jsonwriter, Integer.valueOf(distanceInfo.getDurationMinutes()));
            jsonwriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 34 matches the 21 + 12 + 1 characters of
        // "GeneratedJsonAdapter(DistanceInfo)".
        String sb2 = new StringBuilder(34).append("GeneratedJsonAdapter(").append("DistanceInfo").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
