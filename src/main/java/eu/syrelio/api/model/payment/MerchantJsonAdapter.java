/*
 * Converts Merchant objects to and from JSON with seven keys. environment, useragreementurl,
 * privacypolicyurl and name are nullable strings, production and sandbox are nested Environment
 * objects read through the adapter Moshi returns for that class, and use_3d_secure is a primitive
 * boolean. fromJson keeps one mask bit per key and calls the plain constructor only when every key
 * was seen. Otherwise it calls a defaults constructor that it finds by reflection and caches.
 * writeMerchant emits all seven keys in option order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class MerchantJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter nullableEnvironmentAdapter;
    private final JsonAdapter booleanAdapter;
    @Nullable
    private volatile Constructor<Merchant> constructorRef;

    public MerchantJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each key is its switch case in fromJson, and case n clears bit n of the
        // mask.
        JsonReader.Options of = JsonReader.Options.of("environment", "production", "sandbox", "useragreementurl", "privacypolicyurl", "name", "use_3d_secure");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The third argument is the property name Moshi uses in its error messages; it does not
        // change which adapter is returned.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "environment");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Environment.class, SetsKt.emptySet(), "production");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableEnvironmentAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "use3dSecure");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.booleanAdapter = adapter3;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        writeMerchant(writer, (Merchant) obj);
    }

    @Override
    public Merchant fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // FALSE is only a placeholder for use_3d_secure while that key is absent. Its bit then
            // stays set, so the defaults constructor uses its own default instead of this value.
            Boolean bool = Boolean.FALSE;
            reader.beginObject();
            String str = null;
            Environment environment = null;
            Environment environment2 = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            Boolean bool2 = bool;
            int i = -1;
            while (reader.hasNext()) {
                // Case -1 covers unknown keys, which are skipped together with their values. A
                // repeated known key overwrites its earlier value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        str = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -2;
                        break;
                    case 1:
                        // A JSON null here is stored as null, because the nested adapter is used
                        // without a null check.
                        environment = (Environment) this.nullableEnvironmentAdapter.fromJson(reader);
                        i &= -3;
                        break;
                    case 2:
                        environment2 = (Environment) this.nullableEnvironmentAdapter.fromJson(reader);
                        i &= -5;
                        break;
                    case 3:
                        str2 = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -9;
                        break;
                    case 4:
                        str3 = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -17;
                        break;
                    case 5:
                        str4 = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -33;
                        break;
                    case 6:
                        // Unlike the other keys, an explicit null here fails with unexpectedNull,
                        // because the adapter was obtained for the primitive boolean type.
                        bool2 = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (bool2 == null) {
                            JsonDataException x = Util.unexpectedNull("use3dSecure", "use_3d_secure", reader);
                            Intrinsics.checkNotNullExpressionValue(x, "unexpectedNull(...)");
                            throw x;
                        }
                        i &= -65;
                        break;
                }
            }
            reader.endObject();
            // -128 is -1 with bits 0 to 6 cleared (-1 minus 127). Example: a payload without
            // sandbox leaves bit 2 set, so i = -124 and the reflective constructor runs.
            if (i == -128) {
                return new Merchant(str, environment, environment2, str2, str3, str4, bool2.booleanValue());
            }
            Constructor<Merchant> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is the seven properties, then the int mask, then the marker type.
                // The lookup happens once and the result is kept in constructorRef.
                constructor = Merchant.class.getDeclaredConstructor(String.class, Environment.class, Environment.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // bool2 is passed boxed, and reflection unboxes it for the boolean parameter. The
            // final null fills the marker slot.
            Merchant newInstance = constructor.newInstance(str, environment, environment2, str2, str3, str4, bool2, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable t) {
            // Reflection and read failures are rethrown unchanged, without wrapping.
            throw sneakyThrow(t);
        }
    }

    public void writeMerchant(JsonWriter writer, Merchant merchant) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Merchant is refused; to write null values, the adapter must be wrapped with
        // nullSafe().
        if (merchant == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("environment");
        // Null properties are passed to the delegate adapters as null. Whether the key then
        // appears depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, merchant.getEnvironment());
        writer.name("production");
        this.nullableEnvironmentAdapter.toJson(writer, merchant.getProduction());
        writer.name("sandbox");
        this.nullableEnvironmentAdapter.toJson(writer, merchant.getSandbox());
        writer.name("useragreementurl");
        this.nullableStringAdapter.toJson(writer, merchant.getUserAgreementUrl());
        writer.name("privacypolicyurl");
        this.nullableStringAdapter.toJson(writer, merchant.getPrivacyPolicyUrl());
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, merchant.getName());
        writer.name("use_3d_secure");
        this.booleanAdapter.toJson(writer, merchant.getUse3dSecure());
        writer.endObject();
    }

    public String toString() {
        // 30 is the exact length: 21 for the prefix, 8 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Merchant");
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
