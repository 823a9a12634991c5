/*
 * Holds one immutable input field of an order form, decoded from JSON whose key names differ from
 * the Java names, so "typ" fills type and "pflicht" fills isMandatory. The type predicates compare
 * the stored FieldType with one constant each, isTextInput groups the four text-like kinds, and
 * isCostCenter also requires function to equal "COSTCENTER". getChoiceNames flattens the optional
 * choices into their names. copy, equals, hashCode and toString all cover the same thirteen
 * values, so two fields are equal only when every value matches.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InputField implements Serializable {

    private final String id;
    private final FieldType type;
    /**
     * Among the predicates, only isCostCenter reads this value.
     */
    @Nullable
    private final String function;
    /**
     * Neither min nor max is compared with the other here, so the class keeps whatever pair it was
     * given.
     */
    private final int min;
    private final int max;
    private final boolean isMandatory;
    private final boolean isReadonly;
    private final int size;
    private final String title;
    @Nullable
    private final String value;
    @Nullable
    private final String description;
    @Nullable
    private final String displayName;
    /**
     * Null when the JSON had no "auswahl" entry, and getChoiceNames treats that case as an empty
     * list.
     */
    @Nullable
    private final List<InputFieldChoice> choices;

    /**
     * Only id, type and title are checked for null, and the other reference values may be null.
     */
    public InputField(final @Json(name = "id") String id,
                      final @Json(name = "typ") FieldType type,
                      final @Json(name = "function") @Nullable String function,
                      final @Json(name = "min") int min,
                      final @Json(name = "max") int max,
                      final @Json(name = "pflicht") boolean isMandatory,
                      final @Json(name = "readonly") boolean isReadonly,
                      final @Json(name = "size") int size,
                      final @Json(name = "titel") String title,
                      final @Json(name = "wert") @Nullable String value,
                      final @Json(name = "beschreibung") @Nullable String description,
                      final @Json(name = "anzeige") @Nullable String displayName,
                      final @Json(name = "auswahl") @Nullable List<InputFieldChoice> choices) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.type = type;
        this.function = function;
        this.min = min;
        this.max = max;
        this.isMandatory = isMandatory;
        this.isReadonly = isReadonly;
        this.size = size;
        this.title = title;
        this.value = value;
        this.description = description;
        this.displayName = displayName;
        this.choices = choices;
    }

    /**
     * True for TEXT, NUMERIC, TEXT_MULTI_LINE and PHONE_NUMBER; for LIST the first test passes
     * through to the PHONE_NUMBER comparison, which gives false.
     */
    public final boolean isTextInput() {
        if (type != FieldType.TEXT && type != FieldType.NUMERIC && type != FieldType.TEXT_MULTI_LINE) {
            return type == FieldType.PHONE_NUMBER;
        }
        return true;
    }

    public final boolean isTextMultiLine() {
        return FieldType.TEXT_MULTI_LINE == type;
    }

    public final boolean isText() {
        return FieldType.TEXT == type;
    }

    public final boolean isNumeric() {
        return FieldType.NUMERIC == type;
    }

    public final boolean isPhoneNumber() {
        return FieldType.PHONE_NUMBER == type;
    }

    public final boolean isList() {
        return FieldType.LIST == type;
    }

    public final boolean isListWithInput() {
        return FieldType.LIST_WITH_INPUT == type;
    }

    public final boolean isCheckbox() {
        return FieldType.CHECKBOX == type;
    }

    public final boolean isCostCenter() {
        // The literal is the first argument, so a null function gives false, and the match is
        // case-sensitive, so "costcenter" does not count.
        return FieldType.FUNCTION == type && Intrinsics.areEqual("COSTCENTER", function);
    }

    public final boolean isDate() {
        return FieldType.DATE == type;
    }

    public final boolean isTime() {
        return FieldType.TIME == type;
    }

    public final boolean isHeader() {
        return FieldType.HEADER == type;
    }

    public final boolean isRadioGroup() {
        return FieldType.RADIO_GROUP == type;
    }

    /**
     * Builds a new mutable list on every call, in the order of choices, so changing it leaves this
     * field unchanged, and a null choices list gives an empty result.
     */
    public final List getChoiceNames() {
        List<String> list = new ArrayList();

        if (choices != null) {
            for (final InputFieldChoice choice : choices) {
                list.add(choice.getName());
            }
        }
        return list;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getFunction() {
        return function;
    }

    public final String getId() {
        return id;
    }

    public final int getMax() {
        return max;
    }

    public final int getMin() {
        return min;
    }

    public final int getSize() {
        return size;
    }

    public final String getTitle() {
        return title;
    }

    public final FieldType getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isMandatory() {
        return isMandatory;
    }

    public final boolean isReadonly() {
        return isReadonly;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public final List<InputFieldChoice> getChoices() {
        return choices;
    }

    /**
     * Every value must be given explicitly because no defaults are filled in, and the same three
     * non-null checks as the constructor apply.
     */
    public final InputField copy(
            final @Json(name = "id") String id,
            final @Json(name = "typ") FieldType type,
            final @Json(name = "function") @Nullable String function,
            final @Json(name = "min") int min,
            final @Json(name = "max") int max,
            final @Json(name = "pflicht") boolean isMandatory,
            final @Json(name = "readonly") boolean isReadonly,
            final @Json(name = "size") int size,
            final @Json(name = "titel") String title,
            final @Json(name = "wert") @Nullable String value,
            final @Json(name = "beschreibung") @Nullable String description,
            final @Json(name = "anzeige") @Nullable String displayName,
            final @Json(name = "auswahl") @Nullable List<InputFieldChoice> choices) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        return new InputField(id, type, function, min, max, isMandatory, isReadonly, size, title, value, description, displayName, choices);
    }

    @Override
    public String toString() {
        return "InputField(id=" + this.id + ", type=" + this.type + ", function=" + this.function + ", min=" + this.min + ", max=" + this.max + ", isMandatory=" + this.isMandatory + ", isReadonly=" + this.isReadonly + ", size=" + this.size + ", title=" + this.title + ", value=" + this.value + ", description=" + this.description + ", displayName=" + this.displayName + ", choices=" + this.choices + ")";
    }

    @Override
    public int hashCode() {
        // Folds each value's hash into the result with multiplier 31 in declaration order and
        // counts a null as 0, so it uses exactly the fields that equals compares and equal objects
        // hash alike.
        int result = this.id.hashCode();
        result = ((result * 31) + this.type.hashCode()) * 31;
        int fieldHash = this.function == null ? 0 : this.function.hashCode();
        result = ((result + fieldHash) * 31 + Integer.hashCode(this.min)) * 31;
        result = (((((((result + Integer.hashCode(this.max)) * 31) + Boolean.hashCode(this.isMandatory)) * 31) + Boolean.hashCode(this.isReadonly)) * 31 + Integer.hashCode(this.size)) * 31 + this.title.hashCode()) * 31;
        fieldHash = this.value == null ? 0 : this.value.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.description == null ? 0 : this.description.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.displayName == null ? 0 : this.displayName.hashCode();
        result = (result + fieldHash) * 31;
        return result + (this.choices == null ? 0 : this.choices.hashCode());
    }

    @Override
    public boolean equals(final Object other) {
        // Compares values in declaration order and returns false at the first difference, and the
        // type is compared by identity because enum constants are singletons.
        if (this == other) {
            return true;
        } else if (!(other instanceof InputField)) {
            return false;
        } else {
            final InputField field = (InputField) other;

            if (!Intrinsics.areEqual(this.id, field.id)) {
                return false;
            } else if (this.type != field.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.function, field.function)) {
                return false;
            } else if (this.min != field.min) {
                return false;
            } else if (this.max != field.max) {
                return false;
            } else if (this.isMandatory != field.isMandatory) {
                return false;
            } else if (this.isReadonly != field.isReadonly) {
                return false;
            } else if (this.size != field.size) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, field.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.value, field.value)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, field.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, field.displayName)) {
                return false;
            } else {
                // Lists are compared through List.equals, so they match only with the same
                // elements in the same order, each element compared by InputFieldChoice.equals.
                return Intrinsics.areEqual(this.choices, field.choices);
            }
        }
    }
}
