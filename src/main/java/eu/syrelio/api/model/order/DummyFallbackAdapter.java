package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import fb.SetsKt;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import java.util.Arrays;

import functions.Function1;

import tb.Intrinsics;
import tb.StringCompanionObject;

/**
 * Reads only the {@code labelKey} string of a JSON object and maps it through {@code defaultItem}.
 * Writing is not supported.
 */
public final class DummyFallbackAdapter extends JsonAdapter {

    /**
     * Only labelKey is read from the JSON object. The value found for it is passed through
     * defaultItem; every other name in the object is ignored.
     */
    private final String labelKey;
    private final JsonReader.Options options;
    private final Function1 defaultItem;
    private final JsonAdapter stringAdapter;

    public DummyFallbackAdapter(final String labelKey,
                                final Moshi moshi,
                                final Function1 defaultItem) {
        Intrinsics.f(labelKey, "labelKey");
        Intrinsics.f(moshi, "moshi");
        Intrinsics.f(defaultItem, "defaultItem");
        this.labelKey = labelKey;
        this.defaultItem = defaultItem;
        // Options holds only labelKey, so selectName returns 0 for that key and -1 for any other
        // name.
        JsonReader.Options readerOptions = JsonReader.Options.of(labelKey);
        Intrinsics.e(readerOptions, "of(...)");
        this.options = readerOptions;
        // The String adapter is looked up once, here, and reused for every read.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.e(), labelKey);
        Intrinsics.e(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    /**
     * Used both when the key's value is JSON null and when the key never appears, so both cases
     * give the same message.
     */
    private final JsonDataException createNonNullException(final String key,
                                                           final JsonReader reader) {
        StringCompanionObject companion = StringCompanionObject.a;
        String format = String.format("Non-null value '%s' was null at %s", Arrays.copyOf(new Object[]{key, reader.n()}, 2));
        Intrinsics.e(format, "format(...)");
        return new JsonDataException(format);
    }

    @Override
    public Object fromJson(final JsonReader reader) {
        Intrinsics.f(reader, "reader");
        String label = null;
        reader.d();
        while (reader.q()) {
            switch (reader.selectName(this.options)) {
                // Names other than labelKey leave label untouched.
                case -1:
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    // If labelKey appears more than once, each value overwrites the last, so the
                    // final one wins.
                    label = (String) this.stringAdapter.fromJson(reader);
                    if (label == null) {
                        throw this.createNonNullException(this.labelKey, reader);
                    }
                    break;
            }
        }
        reader.f();
        // defaultItem runs once per object, with a non-null label, and only after the whole object
        // has been read.
        Function1 mapper = this.defaultItem;
        if (label != null) {
            return mapper.invoke(label);
        }
        throw this.createNonNullException(this.labelKey, reader);
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) {
        Intrinsics.f(writer, "writer");
        // Throws for every value, null included, so this adapter can only read.
        throw new IllegalArgumentException("Unsupported type. " + value + ", " + (value != null ? value.getClass() : null));
    }
}
