/*
 * Reads and writes MapIcons as a JSON object with the keys fahrzeug, abholhaltestelle,
 * zielhaltestelle, abholhaltestelle_selected and zielhaltestelle_selected. It enforces nothing.
 * Every field is optional and nullable, so a missing key, a JSON null and an empty object all end
 * in null fields rather than an exception. A single String adapter from the Moshi instance serves
 * all five keys in both directions.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class MapIconsJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public MapIconsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order here must match the if-chain in fromJson: 0 is fahrzeug and 4 is
        // zielhaltestelle_selected.
        JsonReader.Options options = JsonReader.Options.of("fahrzeug", "abholhaltestelle", "zielhaltestelle", "abholhaltestelle_selected", "zielhaltestelle_selected");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The name vehicle only labels this adapter; the same adapter is used for all five keys.
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "vehicle");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        write(writer, (MapIcons) value);
    }

    @Override
    public MapIcons fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String vehicle = null;
        String startStation = null;
        String targetStation = null;
        String startStationSelected = null;
        String targetStationSelected = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unknown key is skipped together with its whole value, including nested objects or
            // arrays, so extra fields do not break parsing.
            if (index == -1) {
                // unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // There is no null check here. A JSON null just leaves the field null, and a
                // repeated key overwrites the earlier value.
                vehicle = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                startStation = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                targetStation = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 3) {
                startStationSelected = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 4) {
                targetStationSelected = (String) this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Reached for any well-formed object. {} yields a MapIcons with all five fields null.
        return new MapIcons(vehicle, startStation, targetStation, startStationSelected, targetStationSelected);
    }

    public void write(JsonWriter writer, MapIcons mapIcons) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The MapIcons itself must not be null, even though each of its fields may be.
        if (mapIcons != null) {
            writer.beginObject();
            writer.name("fahrzeug");
            this.nullableStringAdapter.toJson(writer, mapIcons.getVehicle());
            writer.name("abholhaltestelle");
            this.nullableStringAdapter.toJson(writer, mapIcons.getStartStation());
            writer.name("zielhaltestelle");
            this.nullableStringAdapter.toJson(writer, mapIcons.getTargetStation());
            writer.name("abholhaltestelle_selected");
            this.nullableStringAdapter.toJson(writer, mapIcons.getStartStationSelected());
            writer.name("zielhaltestelle_selected");
            this.nullableStringAdapter.toJson(writer, mapIcons.getTargetStationSelected());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 30 is the exact length: 21 for the prefix, 8 for MapIcons and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MapIcons");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
