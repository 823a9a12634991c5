/*
 * Converts Environment objects to and from JSON objects with the keys clientid, secret and url,
 * all three handled as nullable strings by one String adapter from Moshi. fromJson records in an
 * int mask which keys appeared. It then calls either the plain three-argument constructor or the
 * Kotlin default-arguments constructor, which it finds by reflection once and caches. toJson casts
 * its argument and forwards to writeEnvironment, which writes the three keys in a fixed order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class EnvironmentJsonAdapter extends JsonAdapter {
    /**
     * selectName returns the index of a key in this list, or -1 for an unknown key, so the order
     * here must match the 0, 1 and 2 branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    /**
     * Filled on first use with the defaults constructor. It is volatile so other threads see the
     * stored value, and a race between threads at worst repeats the lookup.
     */
    @Nullable
    private volatile Constructor<Environment> constructorRef;

    public EnvironmentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("clientid", "secret", "url");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "clientID");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        writeEnvironment(writer, (Environment) obj);
    }

    @Override
    public Environment fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Every bit starts set. Reading clientid, secret or url clears bit 0, 1 or 2, even
            // when the value is JSON null, so an explicit null counts as present and no default is
            // used for it.
            int i = -1;
            String str = null;
            String str2 = null;
            String str3 = null;
            while (reader.hasNext()) {
                int T0 = reader.selectName(this.options);
                // Unknown keys are skipped together with their values, so extra fields in the
                // payload are ignored.
                if (T0 == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (T0 == 0) {
                    str = (String) this.nullableStringAdapter.fromJson(reader);
                    i &= -2;
                } else if (T0 == 1) {
                    str2 = (String) this.nullableStringAdapter.fromJson(reader);
                    i &= -3;
                } else if (T0 == 2) {
                    str3 = (String) this.nullableStringAdapter.fromJson(reader);
                    i &= -5;
                }
            }
            reader.endObject();
            // -8 is -1 with the three low bits cleared, meaning all keys were seen. Example: only
            // clientid and url present gives i = -1 & -2 & -5 = -6, so the reflective path runs
            // instead.
            if (i == -8) {
                return new Environment(str, str2, str3);
            }
            Constructor<Environment> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = Environment.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // In that example the mask still has bit 1 set, marking secret for the constructor's
            // default. The trailing null fills the marker parameter.
            Environment newInstance = constructor.newInstance(str, str2, str3, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable t) {
            // Read errors and reflection failures reach the caller as the original throwable, not
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    public void writeEnvironment(JsonWriter writer, Environment environment) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Environment is rejected rather than written as JSON null; to support null, the
        // adapter must be wrapped with nullSafe().
        if (environment == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("clientid");
        this.nullableStringAdapter.toJson(writer, environment.getClientID());
        writer.name("secret");
        this.nullableStringAdapter.toJson(writer, environment.getSecret());
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, environment.getUrl());
        writer.endObject();
    }

    public String toString() {
        // Capacity 33 is the exact result length: 21 characters of prefix, 11 for the name and 1
        // for the parenthesis.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Environment");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
