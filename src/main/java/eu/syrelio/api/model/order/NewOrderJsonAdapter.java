/*
 * Converts NewOrder to and from JSON with the keys product_id, eingaben and deeplink_app_id.
 * product_id and eingaben are required and non-null; deeplink_app_id may be null or absent.
 * fromJson tracks whether deeplink_app_id appeared. If it did, fromJson calls the three-argument
 * constructor directly. If not, it looks up and caches NewOrder's declared constructor that takes
 * a default mask, and lets that constructor fill in the default. Every failure, including
 * reflection exceptions, leaves fromJson unchanged through sneakyThrow.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NewOrderJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    /**
     * Built with Types.newParameterizedType so that eingaben is handled as a List of OptionValue
     * elements.
     */
    private final JsonAdapter listOfOptionValueAdapter;
    /**
     * Obtained the same way as stringAdapter. Its results are simply stored without a null check,
     * which is what makes deeplink_app_id nullable.
     */
    private final JsonAdapter nullableStringAdapter;
    /**
     * Filled on the first read that takes the default path. It is volatile so a constructor stored
     * by one thread is seen by others. Two threads may both look it up before either stores it,
     * which only repeats the lookup.
     */
    @Nullable
    private volatile Constructor<NewOrder> constructorRef;

    public NewOrderJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("product_id", "eingaben", "deeplink_app_id");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "productID");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter listOfOptionValueAdapter = moshi.adapter(Types.newParameterizedType(List.class, OptionValue.class), SetsKt.emptySet(), "optionData");
        Intrinsics.checkNotNullExpressionValue(listOfOptionValueAdapter, "adapter(...)");
        this.listOfOptionValueAdapter = listOfOptionValueAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "attributedAppId");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        write(writer, (NewOrder) value);
    }

    @Override
    public NewOrder fromJson(JsonReader reader) {
        try {
            Constructor<NewOrder> constructor;
            Intrinsics.checkNotNullParameter(reader, "reader");
            // bit mask of parameters left at their default values
            int mask = -1;
            String productId = null;
            List optionData = null;
            String attributedAppId = null;
            reader.beginObject();
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    // unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    productId = (String) this.stringAdapter.fromJson(reader);
                    if (productId == null) {
                        JsonDataException exception = Util.unexpectedNull("productID", "product_id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 1) {
                    // An empty JSON array is accepted and gives an empty list; only null is
                    // rejected.
                    optionData = (List) this.listOfOptionValueAdapter.fromJson(reader);
                    if (optionData == null) {
                        JsonDataException exception = Util.unexpectedNull("optionData", "eingaben", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 2) {
                    // A JSON null is accepted and still counts as supplied.
                    // {"product_id":"p","eingaben":[],"deeplink_app_id":null} therefore builds a
                    // NewOrder with null, not with the default.
                    attributedAppId = (String) this.nullableStringAdapter.fromJson(reader);
                    // Plain assignment gives the same result as masking with & because bit 2 is
                    // the only bit this method ever clears.
                    mask = -5;
                }
            }
            reader.endObject();
            // -5 means deeplink_app_id was read, so the direct constructor can take all three
            // values and no reflection is needed.
            if (mask == -5) {
                // Required-field checks run after the object closes, so a missing product_id is
                // reported before a missing eingaben.
                if (productId == null) {
                    JsonDataException exception = Util.missingProperty("productID", "product_id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                } else if (optionData != null) {
                    return new NewOrder(productId, optionData, attributedAppId);
                } else {
                    JsonDataException exception = Util.missingProperty("optionData", "eingaben", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
            } else {
                // synthetic constructor that fills in default values
                Constructor<NewOrder> cached = this.constructorRef;
                if (cached == null) {
                    Class stringClass = String.class;
                    // The parameter types must match the declared constructor exactly: three
                    // fields, the int mask, then Util.DEFAULT_CONSTRUCTOR_MARKER. Otherwise a NoSuchMethodException escapes
                    // through sneakyThrow.
                    constructor = NewOrder.class.getDeclaredConstructor(stringClass, List.class, stringClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                } else {
                    constructor = cached;
                }
                // Argument layout: the three field values, the mask as a boxed int, and null for
                // the marker parameter.
                Object[] args = new Object[5];
                // The required fields are checked on this path too, in the same order, before the
                // constructor is invoked.
                if (productId != null) {
                    args[0] = productId;
                    if (optionData != null) {
                        args[1] = optionData;
                        // attributedAppId is still null here. With bit 2 set in mask -1, the
                        // constructor uses NewOrder's default instead.
                        args[2] = attributedAppId;
                        args[3] = Integer.valueOf(mask);
                        args[4] = null;
                        // Anything the constructor throws arrives wrapped in
                        // InvocationTargetException and leaves through the catch below in that
                        // wrapped form.
                        NewOrder order = constructor.newInstance(args);
                        Intrinsics.checkNotNullExpressionValue(order, "newInstance(...)");
                        return (NewOrder) order;
                    }
                    JsonDataException exception = Util.missingProperty("optionData", "eingaben", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                JsonDataException exception = Util.missingProperty("productID", "product_id", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
        } catch (Throwable thrown) {
            // Catches everything, including JsonDataException and IOException, and rethrows the
            // same object. The throw keyword only makes the statement end the method, since
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    public void write(JsonWriter writer, NewOrder newOrder) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (newOrder != null) {
            writer.beginObject();
            writer.name("product_id");
            // Fields are written in options order. deeplink_app_id goes through the nullable
            // adapter, so a null value there is handed to it rather than rejected.
            this.stringAdapter.toJson(writer, newOrder.getProductID());
            writer.name("eingaben");
            this.listOfOptionValueAdapter.toJson(writer, newOrder.getOptionData());
            writer.name("deeplink_app_id");
            this.nullableStringAdapter.toJson(writer, newOrder.getAttributedAppId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 30 is the exact length: 21 for the prefix, 8 for NewOrder and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("NewOrder");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }

    // rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so any throwable, checked or not, is thrown as the same object.
        throw (T) thrown;
    }
}
