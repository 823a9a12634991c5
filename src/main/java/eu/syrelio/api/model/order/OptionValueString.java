package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

/**
 * An option value with text value, consisting of an id, a type and the text.
 */
@JsonClass(generateAdapter = true)
public final class OptionValueString extends OptionValue {

    /** The part's id. */
    private final String id;

    /** The part's type. */
    private final String type;

    /** The part's text value. */
    @Nullable
    private final String value;

    /**
     * Create an {@link OptionValueString}.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's text value.
     */
    public OptionValueString(@Json(name = "id") String id,
                             @Json(name = "typ") String type,
                             @Json(name = "wert") @Nullable String value) {
        // The id and type are handed to the superclass and also stored here for the getters and
        // equality.
        super(id, type);

        this.id = id;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * The part's text value.
     */
    @Nullable
    public String getValue() {
        // Null when "wert" is absent or null; an empty string stays an empty string.
        return value;
    }

    /**
     * Create a new {@link OptionValueString} with the given data.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's text value.
     * @return A new {@link OptionValueString} instance.
     */
    public OptionValueString copy(@Json(name = "id") String id,
                                  @Json(name = "typ") String type,
                                  @Json(name = "wert") @Nullable String value) {
        // Returns a new instance and leaves this one unchanged; each field must be given
        // explicitly.
        return new OptionValueString(id, type, value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OptionValueString))
            return false;

        OptionValueString r = (OptionValueString) other;
        // Relies on id and type being non-null, which the adapter enforces for parsed values.
        if (!id.equals(r.id))
            return false;
        if (!type.equals(r.type))
            return false;
        //noinspection RedundantIfStatement
        if (value != null ? !value.equals(r.value) : r.value != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (97), type "b" (98) and value "c" (99) give (31 * 97 + 98) * 31 + 99 =
        // 96354.
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OptionValueString(id=" + id + ", type=" + type + ", value=" + value + ")";
    }

}
