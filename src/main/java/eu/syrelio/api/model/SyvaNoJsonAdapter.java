/*
 * Converts SyvaNo to and from JSON objects with seven nullable string keys. Reading records in a
 * bit mask which keys appeared. If all seven did, it calls the plain seven-argument constructor;
 * otherwise it calls SyvaNo's Kotlin defaults constructor through reflection so absent properties
 * take their declared defaults. Any failure on the way is rethrown unchanged through sneakyThrow.
 * Writing passes all seven keys to the writer in the same order as the options.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Reads and writes SyvaNo under these JSON keys; the option order fixes the indexes used
 * in fromJson.
 */
public final class SyvaNoJsonAdapter extends JsonAdapter {
    /**
     * The reflective constructor is looked up the first time it is needed and then cached;
     * volatile makes a value stored by one thread visible to others.
     */
    @Nullable
    private volatile Constructor<SyvaNo> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public SyvaNoJsonAdapter(Moshi moshi) {
        // Bit n of the mask belongs to option n: "id" is bit 0 (1), "name" is bit 1 (2), and so on
        // up to "stadt" at bit 6 (0x40).
        JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"id", "name", "fahrer_bild", "zentrale", "zentralen_bild", "label", "stadt"});
        this.options = jsonOptions;
        JsonAdapter moshiAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "iD");
        this.nullableStringAdapter = moshiAdapter;
    }

    @Override
    public String toString() {
        String string = new StringBuilder(36).append("GeneratedJsonAdapter(").append("SyvaNo").append(')').toString();
        return string;
    }

    @Override
    public SyvaNo fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            String id = null;
            // Each bit marks a property that was not present in the JSON
            int mask = -1;
            String name = null;
            String image = null;
            String headquarter = null;
            String headquarterImage = null;
            String label = null;
            String city = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    case 0: {
                        id = (String)this.nullableStringAdapter.fromJson(reader);
                        // A key that is present clears its bit even when its value is JSON null,
                        // so an explicit null is passed on while an absent key gets its default.
                        mask &= ~1;
                        break;
                    }
                    case 1: {
                        name = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~2;
                        break;
                    }
                    case 2: {
                        image = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~4;
                        break;
                    }
                    case 3: {
                        headquarter = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~8;
                        break;
                    }
                    case 4: {
                        headquarterImage = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~0x10;
                        break;
                    }
                    case 5: {
                        label = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~0x20;
                        break;
                    }
                    case 6: {
                        city = (String)this.nullableStringAdapter.fromJson(reader);
                        mask &= ~0x40;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            reader.endObject();
            // -128 is ~0x7F, meaning all seven low bits are cleared and every key appeared. With
            // only id and name present the mask is -1 & ~1 & ~2 = -4, bits 2 to 6 stay set, and
            // the defaults path is taken.
            if (mask == -128) {
                return new SyvaNo(id, name, image, headquarter, headquarterImage, label, city);
            }
            Constructor<SyvaNo> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameter list of the Kotlin defaults constructor: the seven properties, the int
                // mask telling it which ones to default, and the marker class from Moshi's Util
                // that sets it apart from other constructors.
                Class<?>[] parameterTypes = new Class<?>[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = SyvaNo.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
            }
            Object[] args = new Object[9];
            args[0] = id;
            args[1] = name;
            args[2] = image;
            args[3] = headquarter;
            args[4] = headquarterImage;
            args[5] = label;
            args[6] = city;
            args[7] = mask;
            // The marker argument only selects the constructor, so null is passed.
            args[8] = null;
            return constructor.newInstance(args);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void writeDriver(JsonWriter writer, SyvaNo value) throws IOException {
        // Only a null SyvaNo is refused; its fields may be null and are handed to the nullable
        // adapter.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.nullableStringAdapter.toJson(writer, value.getId());
        writer.name("name");
        this.nullableStringAdapter.toJson(writer, value.getName());
        writer.name("fahrer_bild");
        this.nullableStringAdapter.toJson(writer, value.getImage());
        writer.name("zentrale");
        this.nullableStringAdapter.toJson(writer, value.getHeadquarter());
        writer.name("zentralen_bild");
        this.nullableStringAdapter.toJson(writer, value.getHeadquarterImage());
        writer.name("label");
        this.nullableStringAdapter.toJson(writer, value.getLabel());
        writer.name("stadt");
        this.nullableStringAdapter.toJson(writer, value.getCity());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object object) throws IOException {
        this.writeDriver(writer, (SyvaNo) object);
    }

    // Rethrows reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no checked-exception check applies and the original object
        // is thrown; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
