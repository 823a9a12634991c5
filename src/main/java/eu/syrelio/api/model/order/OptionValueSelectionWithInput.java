package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

/**
 * An option value consisting of an id, a type and a {@link SelectionWithInput} value.
 */
@JsonClass(generateAdapter = true)
public final class OptionValueSelectionWithInput extends OptionValue {

    /** The part's id. */
    private final String id;

    /** The part's type. */
    private final String type;

    /** The part's value. */
    @Nullable
    private final SelectionWithInput value;

    /**
     * Create an {@link OptionValueSelectionWithInput}.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's value.
     */
    public OptionValueSelectionWithInput(@Json(name = "id") String id,
                                         @Json(name = "typ") String type,
                                         @Json(name = "wert") @Nullable SelectionWithInput value) {
        // The id and type also go to the superclass; this class answers getId and getType from its
        // own fields.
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
     * The part's value.
     */
    @Nullable
    public SelectionWithInput getValue() {
        // Null when "wert" was absent or null in the JSON.
        return value;
    }

    /**
     * Create a new {@link OptionValueSelectionWithInput} with the given data.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's value.
     * @return A new {@link OptionValueSelectionWithInput} instance.
     */
    public OptionValueSelectionWithInput copy(@Json(name = "id") String id,
                                              @Json(name = "typ") String type,
                                              @Json(name = "wert") @Nullable SelectionWithInput value) {
        // Every field must be passed; there are no defaults, so pass the current getters for
        // fields that should stay the same.
        return new OptionValueSelectionWithInput(id, type, value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OptionValueSelectionWithInput))
            return false;

        OptionValueSelectionWithInput r = (OptionValueSelectionWithInput) other;
        // id and type are compared without null checks, so they must be non-null; value may be
        // null, and two null values count as equal.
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
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        // A null value adds 0, so with id "a" and type "b" the hash is (31 * 97 + 98) * 31 =
        // 96255.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OptionValueSelectionWithInput(id=" + id + ", type=" + type + ", value=" + value + ")";
    }

}
