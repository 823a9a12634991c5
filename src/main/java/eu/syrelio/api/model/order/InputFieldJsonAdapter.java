/*
 * Converts InputField objects to and from JSON objects with thirteen fixed keys, several of them
 * German, such as "typ", "pflicht", "titel" and "auswahl". The constructor builds the key table
 * and gets one delegate adapter per value kind from the given Moshi instance. fromJson walks the
 * object once and stores each recognized value in a local. Only after the closing brace does it
 * check that every required value arrived, and then it builds the InputField. toJson writes all
 * thirteen keys back in table order, and errors on both paths name the property and its JSON key.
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

import java.util.Arrays;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class InputFieldJsonAdapter extends JsonAdapter {
    /**
     * Key table for selectName. Each name's position is the case label it reaches in fromJson, so
     * inserting or reordering a name shifts every later index and the switch must change with it.
     */
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter fieldTypeAdapter;
    /**
     * Built for the same String type as stringAdapter. The difference lies only in fromJson, which
     * keeps a null from this adapter, so function, wert, beschreibung and anzeige may be null or
     * absent.
     */
    private final JsonAdapter nullableStringAdapter;
    /**
     * Shared by min, max and size. It is requested for primitive int, and each boxed result is
     * null-checked before it is unboxed.
     */
    private final JsonAdapter intAdapter;
    /**
     * Shared by pflicht and readonly, which both have to hold a real true or false.
     */
    private final JsonAdapter booleanAdapter;
    /**
     * Handles the "auswahl" array as a List of InputFieldChoice. A null result is kept and passed
     * to the constructor.
     */
    private final JsonAdapter nullableListOfInputFieldChoiceAdapter;

    public InputFieldJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The thirteen names line up with cases 0 to 12 below: "id" is 0, "typ" is 1, "min" is 3,
        // "size" is 7 and "auswahl" is 12.
        JsonReader.Options names = JsonReader.Options.of("id", "typ", "function", "min", "max", "pflicht", "readonly", "size", "titel", "wert", "beschreibung", "anzeige", "auswahl");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // The third argument is a property name rather than the JSON key. For the type and
        // isMandatory adapters it differs from the keys "typ" and "pflicht".
        JsonAdapter forString = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(forString, "adapter(...)");
        this.stringAdapter = forString;
        JsonAdapter forFieldType = moshi.adapter(FieldType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(forFieldType, "adapter(...)");
        this.fieldTypeAdapter = forFieldType;
        JsonAdapter forNullableString = moshi.adapter(String.class, SetsKt.emptySet(), "function");
        Intrinsics.checkNotNullExpressionValue(forNullableString, "adapter(...)");
        this.nullableStringAdapter = forNullableString;
        JsonAdapter forInt = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "min");
        Intrinsics.checkNotNullExpressionValue(forInt, "adapter(...)");
        this.intAdapter = forInt;
        JsonAdapter forBoolean = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isMandatory");
        Intrinsics.checkNotNullExpressionValue(forBoolean, "adapter(...)");
        this.booleanAdapter = forBoolean;
        JsonAdapter forChoices = moshi.adapter(Types.newParameterizedType(List.class, InputFieldChoice.class), SetsKt.emptySet(), "choices");
        Intrinsics.checkNotNullExpressionValue(forChoices, "adapter(...)");
        this.nullableListOfInputFieldChoiceAdapter = forChoices;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Bridge for the untyped JsonAdapter signature. A value that is not an InputField fails
        // the cast with ClassCastException.
        toJson(jsonWriter, (InputField) obj);
    }

    @Override
    public InputField fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every value starts as a boxed null, so "never seen" can be told apart from a real 0 or
        // false. If a key appears twice, the later value overwrites the earlier one.
        Integer min = null;
        Integer max = null;
        Integer size = null;
        String id = null;
        String title = null;
        String value = null;
        String description = null;
        String display = null;
        List choices = null;
        FieldType fieldType = null;
        String function = null;
        Boolean mandatory = null;
        Boolean readonly = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName gives -1 for any key outside the table. The name and its whole value,
                // including nested objects or arrays, are skipped so the reader lands on the next
                // key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null for a required key fails at once with unexpectedNull.
                    // An absent key is only detected after the loop, and it gets missingProperty
                    // instead.
                    String parsedId = (String) this.stringAdapter.fromJson(reader);
                    if (parsedId == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    id = parsedId;
                    break;
                case 1:
                    fieldType = (FieldType) this.fieldTypeAdapter.fromJson(reader);
                    if (fieldType == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    // No null check here: function is allowed to be null.
                    function = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    min = (Integer) this.intAdapter.fromJson(reader);
                    if (min == null) {
                        JsonDataException exception = Util.unexpectedNull("min", "min", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 4:
                    max = (Integer) this.intAdapter.fromJson(reader);
                    if (max == null) {
                        JsonDataException exception = Util.unexpectedNull("max", "max", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 5:
                    mandatory = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (mandatory == null) {
                        JsonDataException exception = Util.unexpectedNull("isMandatory", "pflicht", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 6:
                    readonly = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (readonly == null) {
                        JsonDataException exception = Util.unexpectedNull("isReadonly", "readonly", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 7:
                    Integer parsedSize = (Integer) this.intAdapter.fromJson(reader);
                    if (parsedSize == null) {
                        JsonDataException exception = Util.unexpectedNull("size", "size", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    size = parsedSize;
                    break;
                case 8:
                    String parsedTitle = (String) this.stringAdapter.fromJson(reader);
                    if (parsedTitle == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    title = parsedTitle;
                    break;
                case 9:
                    // Cases 9 to 11 (wert, beschreibung, anzeige) are optional. A JSON null is
                    // stored as null and leaves the later checks unaffected.
                    value = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 10:
                    description = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 11:
                    display = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 12:
                    // Choices that are null or absent stay null.
                    choices = (List) this.nullableListOfInputFieldChoiceAdapter.fromJson(reader);
                    break;
            }
        }
        // The closing brace is consumed first. Then the required values are checked in the order
        // id, typ, min, max, pflicht, readonly, size, titel, and only the first gap is reported.
        // For example, {"id":"a","min":1} fails on typ, not on max or size.
        reader.endObject();
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (fieldType == null) {
            JsonDataException exception = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (min == null) {
            JsonDataException exception = Util.missingProperty("min", "min", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // Unboxing happens only after the matching null check. Doing it earlier would throw
        // NullPointerException instead of the descriptive JsonDataException.
        int minValue = min.intValue();
        if (max == null) {
            JsonDataException exception = Util.missingProperty("max", "max", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        int maxValue = max.intValue();
        if (mandatory == null) {
            JsonDataException exception = Util.missingProperty("isMandatory", "pflicht", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        boolean mandatoryValue = mandatory.booleanValue();
        if (readonly == null) {
            JsonDataException exception = Util.missingProperty("isReadonly", "readonly", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        boolean readonlyValue = readonly.booleanValue();
        if (size == null) {
            JsonDataException exception = Util.missingProperty("size", "size", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        int sizeValue = size.intValue();
        // titel is checked last, and this is the only path that returns. Optional values that were
        // never seen reach the constructor as null.
        if (title != null) {
            return new InputField(id, fieldType, function, minValue, maxValue, mandatoryValue, readonlyValue, sizeValue, title, value, description, display, choices);
        }
        JsonDataException exception = Util.missingProperty("title", "titel", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    public void toJson(JsonWriter writer, InputField field) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null InputField is rejected with NullPointerException. To write null, a caller has to
        // wrap this adapter with nullSafe(), as the message says.
        if (field == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All thirteen keys are written in table order, optional null values included. Primitive
        // getters are boxed so they can go through the shared int and boolean adapters.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, field.getId());
        writer.name("typ");
        this.fieldTypeAdapter.toJson(writer, field.getType());
        writer.name("function");
        this.nullableStringAdapter.toJson(writer, field.getFunction());
        writer.name("min");
        this.intAdapter.toJson(writer, Integer.valueOf(field.getMin()));
        writer.name("max");
        this.intAdapter.toJson(writer, Integer.valueOf(field.getMax()));
        writer.name("pflicht");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(field.isMandatory()));
        writer.name("readonly");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(field.isReadonly()));
        writer.name("size");
        this.intAdapter.toJson(writer, Integer.valueOf(field.getSize()));
        writer.name("titel");
        this.stringAdapter.toJson(writer, field.getTitle());
        writer.name("wert");
        this.nullableStringAdapter.toJson(writer, field.getValue());
        writer.name("beschreibung");
        this.nullableStringAdapter.toJson(writer, field.getDescription());
        writer.name("anzeige");
        this.nullableStringAdapter.toJson(writer, field.getDisplayName());
        writer.name("auswahl");
        this.nullableListOfInputFieldChoiceAdapter.toJson(writer, field.getChoices());
        writer.endObject();
    }

    /**
     * Returns the fixed text "GeneratedJsonAdapter(InputField)". The two-element array only feeds
     * the varargs of String.format.
     */
    public String toString() {
        String format = String.format("%s(%s)", Arrays.copyOf(new Object[]{"GeneratedJsonAdapter", "InputField"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "toString(...)");
        return format;
    }
}
