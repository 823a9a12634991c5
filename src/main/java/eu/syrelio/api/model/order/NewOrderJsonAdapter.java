package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import fb.N_2;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;
import j7.Types;

import java.lang.reflect.Constructor;
import java.util.List;

import l7.Util;

import pc.Nullable;

import tb.Intrinsics;

/**
 * "product_id" and "eingaben" are required, while "deeplink_app_id" is optional. When it is
 * absent, NewOrder is built through a reflective constructor so that NewOrder's own default for
 * attributedAppId applies.
 */
public final class NewOrderJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter listOfOptionValueAdapter;
    private final JsonAdapter nullableStringAdapter;
    @Nullable
    private volatile Constructor<NewOrder> constructorRef;

    public NewOrderJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("product_id", "eingaben", "deeplink_app_id");
        Intrinsics.e(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, N_2.e(), "productID");
        Intrinsics.e(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter listOfOptionValueAdapter = moshi.adapter(Types.j(List.class, OptionValue.class), N_2.e(), "optionData");
        Intrinsics.e(listOfOptionValueAdapter, "adapter(...)");
        this.listOfOptionValueAdapter = listOfOptionValueAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, N_2.e(), "attributedAppId");
        Intrinsics.e(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        write(writer, (NewOrder) value);
    }

    @Override
    public NewOrder fromJson(JsonReader reader) {
        try {
            Constructor<NewOrder> constructor;
            Intrinsics.f(reader, "reader");
            // bit mask of parameters left at their default values
            int mask = -1;
            String productId = null;
            List optionData = null;
            String attributedAppId = null;
            reader.d();
            while (reader.q()) {
                int index = reader.T0(this.options);
                if (index == -1) {
                    // unknown property: skip its name and value
                    reader.h1();
                    reader.i1();
                } else if (index == 0) {
                    productId = (String) this.stringAdapter.fromJson(reader);
                    if (productId == null) {
                        JsonDataException exception = Util.x("productID", "product_id", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 1) {
                    // Only null is rejected; an empty list is accepted as optionData.
                    optionData = (List) this.listOfOptionValueAdapter.fromJson(reader);
                    if (optionData == null) {
                        JsonDataException exception = Util.x("optionData", "eingaben", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else if (index == 2) {
                    // A JSON null here still counts as supplied: the bit is cleared, so null is
                    // used instead of the default.
                    attributedAppId = (String) this.nullableStringAdapter.fromJson(reader);
                    // -1 has every bit set, and clearing bit 2 (-1 & ~4) gives -5. Bit 2 stands
                    // for the third parameter, attributedAppId.
                    mask = -5;
                }
            }
            reader.f();
            // -5 means the only defaultable parameter was given, so the plain constructor is used
            // and reflection is skipped. productId and optionData take no mask bits because they
            // are required.
            if (mask == -5) {
                if (productId == null) {
                    JsonDataException exception = Util.o("productID", "product_id", reader);
                    Intrinsics.e(exception, "missingProperty(...)");
                    throw exception;
                } else if (optionData != null) {
                    return new NewOrder(productId, optionData, attributedAppId);
                } else {
                    JsonDataException exception = Util.o("optionData", "eingaben", reader);
                    Intrinsics.e(exception, "missingProperty(...)");
                    throw exception;
                }
            } else {
                // synthetic constructor that fills in default values
                Constructor<NewOrder> cached = this.constructorRef;
                if (cached == null) {
                    Class stringClass = String.class;
                    // The parameter types must match the declared constructor exactly: three
                    // fields, the int mask, then Util.c. Otherwise a NoSuchMethodException escapes
                    // through sneakyThrow.
                    constructor = NewOrder.class.getDeclaredConstructor(stringClass, List.class, stringClass, Integer.TYPE, Util.c);
                    this.constructorRef = constructor;
                    Intrinsics.e(constructor, "also(...)");
                } else {
                    constructor = cached;
                }
                Object[] args = new Object[5];
                if (productId != null) {
                    args[0] = productId;
                    if (optionData != null) {
                        args[1] = optionData;
                        args[2] = attributedAppId;
                        args[3] = Integer.valueOf(mask);
                        args[4] = null;
                        NewOrder order = constructor.newInstance(args);
                        Intrinsics.e(order, "newInstance(...)");
                        return (NewOrder) order;
                    }
                    JsonDataException exception = Util.o("optionData", "eingaben", reader);
                    Intrinsics.e(exception, "missingProperty(...)");
                    throw exception;
                }
                JsonDataException exception = Util.o("productID", "product_id", reader);
                Intrinsics.e(exception, "missingProperty(...)");
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always writes "deeplink_app_id", even when attributedAppId is null. A null NewOrder throws
     * NullPointerException.
     */
    public void write(JsonWriter writer, NewOrder newOrder) {
        Intrinsics.f(writer, "writer");
        if (newOrder != null) {
            writer.e();
            writer.h0("product_id");
            this.stringAdapter.toJson(writer, newOrder.getProductID());
            writer.h0("eingaben");
            this.listOfOptionValueAdapter.toJson(writer, newOrder.getOptionData());
            writer.h0("deeplink_app_id");
            this.nullableStringAdapter.toJson(writer, newOrder.getAttributedAppId());
            writer.u();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 + 8 + 1 = 30 chars, the exact length of the result.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("NewOrder");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.e(description, "toString(...)");
        return description;
    }

    // rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and the original throwable
        // propagates as is. This method never returns normally.
        throw (T) thrown;
    }
}
