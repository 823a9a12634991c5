/*
 * Moshi adapter that turns a JSON billing-address object into TdMigrationBillingAddressJson and
 * writes one back. The constructor fetches two adapters once: a String adapter shared by all seven
 * text fields and a long adapter for id. fromJson loops over the object's keys and routes each
 * one, by its index in options, into a nullable local. After endObject it checks that all eight
 * fields were seen and calls the constructor. writeTdMigrationBillingAddressJson emits the keys in
 * the same order as options, so its output reads back through the same index table.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TdMigrationBillingAddressJsonJsonAdapter extends JsonAdapter {
    /**
     * Index table for the switch in fromJson: 0 city, 1 country, 2 zip_code, 3 id, 4 title, 5
     * company, 6 street_address, 7 name. Reordering these keys means renumbering every case.
     */
    private final JsonReader.Options options;
    private final JsonAdapter longAdapter;
    private final JsonAdapter stringAdapter;

    public TdMigrationBillingAddressJsonJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("city", "country", "zip_code", "id", "title", "company", "street_address", "name");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // One String adapter serves all the text fields; the "city" argument only labels Moshi's
        // error messages.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "city");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // Adapter for the primitive long id. In fromJson its result comes back boxed as a Long.
        JsonAdapter idAdapter = moshi.adapter(long.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.longAdapter = idAdapter;
    }

    // Untyped entry point used by Moshi; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeTdMigrationBillingAddressJson(writer, (TdMigrationBillingAddressJson) value);
    }

    @Override
    public TdMigrationBillingAddressJson fromJson(JsonReader reader) throws IOException {
        // The reader must be positioned at the start of an object; beginObject fails otherwise,
        // for example on an array or a bare string.
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local starts as null and stays null until its key is read, which is how the final
        // checks find missing fields. id is a boxed Long for the same reason.
        String fullName = null;
        Long id = null;
        String company = null;
        String streetAddress = null;
        String city = null;
        String country = null;
        String zipCode = null;
        String title = null;
        // The loop has no exit condition of its own. It ends only through the return or a throw in
        // the else branch, or through an exception from a field adapter.
        while (true) {
            JsonReader.Options options = this.options;
            if (reader.hasNext()) {
                // selectName consumes the next name and returns its index when it matches options.
                // On -1 no name is consumed, which is why case -1 calls skipName.
                switch (reader.selectName(options)) {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields in the input are ignored rather than rejected.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value: with
                        // {"city":"A","city":"B"} the result holds B.
                        city = (String) this.stringAdapter.fromJson(reader);
                        if (city == null) {
                            // A value that decodes to null fails at once instead of counting as
                            // absent. The error names both the property and the JSON key.
                            JsonDataException unexpectedNull = Util.unexpectedNull("city", "city", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        country = (String) this.stringAdapter.fromJson(reader);
                        if (country == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("country", "country", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 2:
                        zipCode = (String) this.stringAdapter.fromJson(reader);
                        if (zipCode == null) {
                            // The property and the key differ here: the message uses zipCode for
                            // the Java field and zip_code for the input.
                            JsonDataException unexpectedNull = Util.unexpectedNull("zipCode", "zip_code", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 3:
                        // id is unboxed only after the loop, once it is known to be non-null.
                        id = (Long) this.longAdapter.fromJson(reader);
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 4:
                        title = (String) this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 5:
                        company = (String) this.stringAdapter.fromJson(reader);
                        if (company == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("company", "company", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 6:
                        streetAddress = (String) this.stringAdapter.fromJson(reader);
                        if (streetAddress == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("streetAddress", "street_address", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 7:
                        fullName = (String) this.stringAdapter.fromJson(reader);
                        if (fullName == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("fullName", "name", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // endObject runs before any check, so a missing field is reported only after the
                // whole object has been consumed.
                reader.endObject();
                // Missing fields are checked in key-table order and only the first one is
                // reported: for {"id":1} the error names city, not the other six missing fields.
                if (city == null) {
                    JsonDataException missingProperty = Util.missingProperty("city", "city", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (country == null) {
                    JsonDataException missingProperty = Util.missingProperty("country", "country", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (zipCode == null) {
                    JsonDataException missingProperty = Util.missingProperty("zipCode", "zip_code", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else {
                    // Unboxed here, after the null check above, so the constructor receives a
                    // plain long.
                    long longValue = id.longValue();
                    if (title == null) {
                        JsonDataException missingProperty = Util.missingProperty("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                        throw missingProperty;
                    } else if (company == null) {
                        JsonDataException missingProperty = Util.missingProperty("company", "company", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                        throw missingProperty;
                    } else if (streetAddress == null) {
                        JsonDataException missingProperty = Util.missingProperty("streetAddress", "street_address", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                        throw missingProperty;
                    } else if (fullName != null) {
                        // Arguments follow the constructor's parameter order, which matches the
                        // key table rather than the order in which the locals are declared.
                        return new TdMigrationBillingAddressJson(city, country, zipCode, longValue, title, company, streetAddress, fullName);
                    } else {
                        JsonDataException missingProperty = Util.missingProperty("fullName", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                        throw missingProperty;
                    }
                }
            }
        }
    }

    public void writeTdMigrationBillingAddressJson(JsonWriter jsonWriter, TdMigrationBillingAddressJson tdMigrationBillingAddressJson) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null values are refused here. To write a JSON null, the adapter must be wrapped with
        // nullSafe(), as the message says.
        if (tdMigrationBillingAddressJson == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("city");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getCity());
        jsonWriter.name("country");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getCountry());
        jsonWriter.name("zip_code");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getZipCode());
        jsonWriter.name("id");
        // The primitive id is boxed because the long adapter takes an Object.
        this.longAdapter.toJson(jsonWriter, Long.valueOf(tdMigrationBillingAddressJson.getId()));
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getTitle());
        jsonWriter.name("company");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getCompany());
        jsonWriter.name("street_address");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getStreetAddress());
        // fullName is written under the key "name", which is what fromJson expects at index 7.
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, tdMigrationBillingAddressJson.getFullName());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
        // closing parenthesis.
        String description = new StringBuilder(51).append("GeneratedJsonAdapter(").append("TdMigrationBillingAddressJson").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
