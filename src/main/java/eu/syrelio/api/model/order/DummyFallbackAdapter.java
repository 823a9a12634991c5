/*
 * Decodes a JSON object by picking out one configured key, reading its value as a string and
 * handing that string to a caller-supplied function whose result becomes the decoded value. The
 * constructor prepares a one-name options table and a String adapter from the given Moshi
 * instance, and fromJson uses both while skipping every other name. A missing key and an explicit
 * null end in the same JsonDataException, and toJson throws IllegalArgumentException.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Reads only the {@code labelKey} string of a JSON object and maps it through {@code defaultItem}.
 * Writing is not supported.
 */
public final class DummyFallbackAdapter extends JsonAdapter {

    /**
     * The one JSON name that is read; it also becomes the key named in the null error message.
     */
    private final String labelKey;
    /**
     * Built from labelKey alone, so selectName can only yield 0 for that key or -1 for any other
     * name.
     */
    private final JsonReader.Options options;
    /**
     * Receives the non-null string read under labelKey, and whatever it returns is the result of
     * fromJson.
     */
    private final Function1 defaultItem;
    private final JsonAdapter stringAdapter;

    public DummyFallbackAdapter(final String labelKey,
                                final Moshi moshi,
                                final Function1 defaultItem) {
        Intrinsics.checkNotNullParameter(labelKey, "labelKey");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(defaultItem, "defaultItem");
        this.labelKey = labelKey;
        this.defaultItem = defaultItem;
        JsonReader.Options readerOptions = JsonReader.Options.of(labelKey);
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // Passing labelKey as the field name lets Moshi mention that key in errors it raises while
        // reading the string.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), labelKey);
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    /**
     * Message is filled with the key and the reader's current path, so for key "label" it reads
     * "Non-null value 'label' was null at " followed by the path.
     */
    private final JsonDataException createNonNullException(final String key,
                                                           final JsonReader reader) {
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        String format = String.format("Non-null value '%s' was null at %s", Arrays.copyOf(new Object[]{key, reader.getPath()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return new JsonDataException(format);
    }

    @Override
    public Object fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String label = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Only two outcomes exist with a one-entry table, so the switch needs no default
            // branch.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A key that appears twice is read twice, and the later value replaces the
                    // earlier one.
                    label = (String) this.stringAdapter.fromJson(reader);
                    if (label == null) {
                        throw this.createNonNullException(this.labelKey, reader);
                    }
                    break;
            }
        }
        reader.endObject();
        Function1 mapper = this.defaultItem;
        if (label != null) {
            return mapper.invoke(label);
        }
        // Reached when the key never appeared, which gives the same message as an explicit null,
        // so a caller cannot tell the two cases apart.
        throw this.createNonNullException(this.labelKey, reader);
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        throw new IllegalArgumentException("Unsupported type. " + value + ", " + (value != null ? value.getClass() : null));
    }
}
