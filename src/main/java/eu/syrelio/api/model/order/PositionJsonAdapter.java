/*
 * Converts Position values to and from a JSON object with the keys "y", "x", "timestamp" and
 * "connection", using Moshi adapters obtained once in the constructor from the supplied Moshi.
 * fromJson walks the object's keys and fills local variables through the double, timestamp and
 * boolean adapters. It then builds the Position through its four-argument constructor, or, when
 * "connection" was absent, through a reflectively cached six-argument constructor that takes a bit
 * mask of defaulted parameters. toJson delegates to writePosition, which writes all four keys in a
 * fixed order.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import eu.syrelio.api.adapter.WithSeconds;

import java.lang.reflect.Constructor;
import java.time.LocalDateTime;

import com.squareup.moshi.internal.Util;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PositionJsonAdapter extends JsonAdapter {
    @Nullable
    private volatile Constructor<Position> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter doubleAdapter;
    private final JsonAdapter nullableLocalDateTimeAtWithSecondsAdapter;
    private final JsonAdapter booleanAdapter;

    public PositionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Order matters: selectName returns the index of the matched key, so in fromJson 0 is
        // latitude, 1 longitude, 2 timestamp and 3 connection.
        JsonReader.Options parsedOptions = JsonReader.Options.of("y", "x", "timestamp", "connection");
        Intrinsics.checkNotNullExpressionValue(parsedOptions, "of(...)");
        this.options = parsedOptions;

        JsonAdapter latitudeAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(latitudeAdapter, "adapter(...)");
        this.doubleAdapter = latitudeAdapter;

        // The anonymous WithSeconds instance serves as the qualifier annotation for the lookup;
        // its equals accepts any WithSeconds and its hashCode is constant, so it compares equal to
        // a real @WithSeconds and selects the adapter registered for it.
        JsonAdapter timestampAdapter = moshi.adapter(LocalDateTime.class, SetsKt.setOf(new WithSeconds() {
            @Override
            public final Class annotationType() {
                return WithSeconds.class;
            }

            @Override
            public final boolean equals(Object other) {
                if (!(other instanceof WithSeconds seconds)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return 0;
            }

            @Override
            public final String toString() {
                return "@eu.syrelio.api.adapter.WithSeconds()";
            }
        }), "timestamp");
        Intrinsics.checkNotNullExpressionValue(timestampAdapter, "adapter(...)");
        this.nullableLocalDateTimeAtWithSecondsAdapter = timestampAdapter;

        JsonAdapter booleanAdapterLocal = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isLive");
        Intrinsics.checkNotNullExpressionValue(booleanAdapterLocal, "adapter(...)");
        this.booleanAdapter = booleanAdapterLocal;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePosition(writer, (Position) value);
    }

    @Override
    public final Position fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholder for an absent "connection"; the default-constructor path ignores it
            // because its mask bit stays set.
            Boolean connection = Boolean.FALSE;
            reader.beginObject();
            // All bits set means every defaultable parameter is still missing; -9 (0xFFFFFFF7)
            // clears bit 3, value 8, which corresponds to the fourth constructor parameter,
            // connection.
            int mask = -1;
            Double latitude = null;
            Double longitude = null;
            LocalDateTime timestamp = null;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    continue;
                                }
                                connection = (Boolean) this.booleanAdapter.fromJson(reader);
                                if (connection == null) {
                                    JsonDataException exception = Util.unexpectedNull("isLive", "connection", reader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                    throw exception;
                                }
                                mask = -9;
                                continue;
                            }
                            // The timestamp may be JSON null; no check is made here, and null is
                            // passed on to the constructor.
                            timestamp = (LocalDateTime) this.nullableLocalDateTimeAtWithSecondsAdapter.fromJson(reader);
                            continue;
                        }

                        longitude = (Double) this.doubleAdapter.fromJson(reader);
                        // A JSON null for a primitive double is rejected at once, naming both the
                        // Kotlin property and the JSON key.
                        if (longitude == null) {
                            JsonDataException exception = Util.unexpectedNull("longitude", "x", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    }
                    latitude = (Double) this.doubleAdapter.fromJson(reader);
                    if (latitude == null) {
                        JsonDataException exception = Util.unexpectedNull("latitude", "y", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                // Unknown keys are consumed together with their value, so the reader is positioned
                // on the next name.
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();

            // Only when "connection" was read does every parameter have a value, so the plain
            // constructor is called without reflection.
            if (mask == -9) {
                if (latitude == null) {
                    JsonDataException exception = Util.missingProperty("latitude", "y", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                double doubleValue = latitude;
                if (longitude == null) {
                    JsonDataException exception = Util.missingProperty("longitude", "x", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                double doubleValue1 = longitude;
                boolean booleanValue = connection;
                return new Position(doubleValue, doubleValue1, timestamp, booleanValue);
            }

            // Otherwise connection keeps its default; the synthetic constructor takes the four
            // values plus the mask and a marker argument, and it is looked up once and cached.
            Constructor<Position> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                Class[] parameterTypes = new Class[6];
                Class<Double> doubleClass = Double.TYPE;
                Class<Boolean> booleanClass = java.lang.Boolean.TYPE;
                Class<Integer> intClass = Integer.TYPE;
                Class markerClass = Util.DEFAULT_CONSTRUCTOR_MARKER;
                parameterTypes[0] = doubleClass;
                parameterTypes[1] = doubleClass;
                parameterTypes[2] = LocalDateTime.class;
                parameterTypes[3] = booleanClass;
                parameterTypes[4] = intClass;
                parameterTypes[5] = markerClass;
                constructorRef = Position.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
            }

            Object[] arguments = new Object[6];
            // Latitude and longitude have no defaults, so their absence fails here even on the
            // default path, before the constructor is invoked.
            if (latitude == null) {
                JsonDataException exception = Util.missingProperty("latitude", "y", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            arguments[0] = latitude;

            if (longitude == null) {
                JsonDataException exception = Util.missingProperty("longitude", "x", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            arguments[1] = longitude;
            arguments[2] = timestamp;
            arguments[3] = connection;
            // With mask -1 every bit is set, which tells the constructor to substitute its own
            // default for connection; the last slot is the marker, passed as null.
            arguments[4] = mask;
            arguments[5] = null;

            Object instance = constructorRef.newInstance(arguments);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (Position) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writePosition(JsonWriter writer, Position position) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are refused; callers that need null must wrap this adapter with nullSafe().
        if (position == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written with the same spelling as the read options, and "connection" is always
        // present, so output read back by fromJson takes the direct-constructor path.
        writer.beginObject();
        writer.name("y");
        this.doubleAdapter.toJson(writer, position.getLatitude());
        writer.name("x");
        this.doubleAdapter.toJson(writer, position.getLongitude());
        writer.name("timestamp");
        this.nullableLocalDateTimeAtWithSecondsAdapter.toJson(writer, position.getTimestamp());
        writer.name("connection");
        this.booleanAdapter.toJson(writer, position.isLive());
        writer.endObject();
    }

    @Override
    public final String toString() {
        // Yields "GeneratedJsonAdapter(Position)".
        String s = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Position").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Rethrows checked exceptions from reflection without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
