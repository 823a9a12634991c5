/*
 * Converts SyvaNoData to and from JSON and tracks in a bitmask whether "aktiv" was present. When
 * it was, fromJson calls the two-argument constructor directly. Otherwise it looks up a
 * constructor that also takes the mask and a marker, keeps it in a volatile field and calls it
 * reflectively, so that SyvaNoData fills in its own default. Any Throwable raised inside fromJson,
 * including reader and reflection exceptions, is rethrown unchanged through sneakyThrow, while
 * writeData always emits both keys.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes SyvaNoData as an object with "label" and "aktiv". "label" must be
 * present and non-null. "aktiv" may be absent, and then SyvaNoData's own default applies.
 */
public final class SyvaNoDataJsonAdapter extends JsonAdapter {

    private final JsonAdapter stringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter booleanAdapter;
    @Nullable
    private volatile Constructor constructorRef;

    public SyvaNoDataJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("label", "aktiv");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // The name passed is the Kotlin property name, "isActive", which Moshi uses in its errors,
        // while the JSON key stays "aktiv".
        JsonAdapter boolAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isActive");
        Intrinsics.checkNotNullExpressionValue(boolAdapter, "adapter(...)");
        this.booleanAdapter = boolAdapter;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        this.writeData(writer, (SyvaNoData) value);
    }

    @Override
    public SyvaNoData fromJson(final JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as FALSE so that args[1] is never null, because reflection must unbox it into
            // the primitive boolean parameter even when the mask tells the constructor to ignore
            // it.
            Boolean isActive = Boolean.FALSE;
            reader.beginObject();
            String label = null;
            // All bits set: bit 1 (value 2) stands for the boolean parameter and means "use the
            // default" while it stays set.
            int mask0 = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        label = (String) this.stringAdapter.fromJson(reader);
                        if (label == null) {
                            JsonDataException exception = Util.unexpectedNull("label", "label", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        break;
                    case 1:
                        isActive = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (isActive == null) {
                            JsonDataException exception = Util.unexpectedNull("isActive", "aktiv", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        // Clears bit 1: -1 & -3 gives -3, which the check after the loop takes to
                        // mean "aktiv" was read.
                        mask0 &= -3;
                        break;
                }
            }
            reader.endObject();
            // -3: "aktiv" was present, so the primary constructor can be used
            if (mask0 == -3) {
                if (label == null) {
                    JsonDataException exception = Util.missingProperty("label", "label", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                return new SyvaNoData(label, isActive.booleanValue());
            }
            // Reads the volatile field once into a local, so the rest of the method uses one
            // consistent reference.
            Constructor constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // String and boolean match the real parameters, the int carries the mask, and the
                // last type is Moshi's marker class.
                Class[] parameterTypes = new Class[]{String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                Constructor constructor = SyvaNoData.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                constructorRef = constructor;
            }
            Object[] args = new Object[4];
            // The label is checked here, after the constructor lookup, so a missing label still
            // fails before any object is built.
            if (label == null) {
                JsonDataException exception = Util.missingProperty("label", "label", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            args[0] = label;
            args[1] = isActive;
            // A mask still at -1 has bit 1 set, so SyvaNoData uses its default for the
            // boolean rather than args[1].
            args[2] = mask0;
            // The marker parameter only serves to pick out this constructor, so null is passed for
            // it.
            args[3] = null;
            Object newInstance = constructorRef.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (SyvaNoData) newInstance;
        } catch (Throwable thrown) {
            // Returns nothing in practice, since sneakyThrow always throws; the throw keyword only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public void writeData(final JsonWriter writer, final SyvaNoData value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("label");
        this.stringAdapter.toJson(writer, value_.getLabel());
        writer.name("aktiv");
        // The primitive result of isActive() is boxed to Boolean before it reaches the adapter.
        this.booleanAdapter.toJson(writer, value_.isActive());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 40 is the exact length of "GeneratedJsonAdapter(SyvaNoData)": 21 + 18 + 1.
        StringBuilder stringBuilder = new StringBuilder(40);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("SyvaNoData");
        stringBuilder.append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable object is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
