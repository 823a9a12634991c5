/*
 * Converts PaymentAddress to and from a JSON object with eight string keys. The constructor fixes
 * the key list, whose positions drive the switch in fromJson, and obtains one String adapter that
 * every field shares. toJson casts and delegates to writeAddress, which emits the keys in the
 * list's order. fromJson accepts keys in any order, skips unknown ones and builds the address only
 * after the object ends.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PaymentAddressJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;

    private final JsonAdapter nullableStringAdapter;

    public PaymentAddressJsonAdapter(Moshi moshi) {
        // The position in this list is the index selectName returns: 0 is vorname and 7 is
        // staat_isoalpha2. Each case in fromJson assumes that numbering, so inserting or
        // reordering a key means renumbering the switch.
        JsonReader.Options names = JsonReader.Options.of("vorname", "name", "firmenname", "strasse_name", "hausnummer", "plz", "ort_name", "staat_isoalpha2");
        this.options = names;
        // A single String adapter with no qualifiers serves all eight fields. A JSON null becomes
        // a null field rather than an error.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeAddress(writer, (PaymentAddress) value);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PaymentAddress)";
    }

    public void writeAddress(JsonWriter writer, PaymentAddress value) throws IOException {
        if (value == null) {
            // A null instance is rejected; a caller that may hold null must wrap this adapter with
            // nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order as the options list, each value through the shared
        // string adapter, so the key names here must match those read in fromJson.
        writer.beginObject();
        writer.name("vorname");
        this.nullableStringAdapter.toJson(writer, value.getFirstName());
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, value.getLastName());
        writer.name("firmenname");
        this.nullableStringAdapter.toJson(writer, value.getCompanyName());
        writer.name("strasse_name");
        this.nullableStringAdapter.toJson(writer, value.getStreet());
        writer.name("hausnummer");
        this.nullableStringAdapter.toJson(writer, value.getStreetNumber());
        writer.name("plz");
        this.nullableStringAdapter.toJson(writer, value.getZip());
        writer.name("ort_name");
        this.nullableStringAdapter.toJson(writer, value.getCity());
        writer.name("staat_isoalpha2");
        this.nullableStringAdapter.toJson(writer, value.getCountry());
        writer.endObject();
    }

    @Override
    public PaymentAddress fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String firstName = null;
        String lastName = null;
        String companyName = null;
        String street = null;
        String streetNumber = null;
        String zip = null;
        String city = null;
        String country = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Each case stores the decoded value in its own local; none of the eight is required,
            // so no case checks for null.
            switch (index) {
                // -1 means a key outside the eight. skipName then skipValue drop the whole pair so
                // the reader is positioned on the next name.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    firstName = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    lastName = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    companyName = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    street = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    streetNumber = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    zip = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    city = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    country = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }

        reader.endObject();
        // A key that never appeared stays null. Example: {"plz":"10115"} yields an address whose
        // only non-null field is zip. A repeated key keeps its last value.
        return new PaymentAddress(firstName,
                lastName,
                companyName,
                street,
                streetNumber,
                zip,
                city,
                country);
    }
}
