package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * An option value that consists of an id and a type only.
 */
@JsonClass(generateAdapter = true)
public final class OptionValueRefresh extends OptionValueEmpty {

    /** The part's id. */
    private final String id;

    /** The part's type. */
    private final String type;

    /**
     * Create an {@link OptionValueRefresh}.
     *
     * @param id the part's id.
     * @param type the part's type.
     */
    public OptionValueRefresh(@Json(name = "id") String id, @Json(name = "typ") String type) {
        // The id and type go to the superclass and are also kept here, which is what getId,
        // getType, equals and hashCode read.
        super(id, type);

        this.id = id;
        this.type = type;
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
     * Create a new {@link OptionValueRefresh} with the given data.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @return A new {@link OptionValueRefresh} instance.
     */
    public OptionValueRefresh copy(@Json(name = "id") String id, @Json(name = "typ") String type) {
        return new OptionValueRefresh(id, type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OptionValueRefresh))
            return false;

        OptionValueRefresh r = (OptionValueRefresh) other;
        // Assumes id and type are non-null; instances built by the adapter always have both.
        if (!id.equals(r.id))
            return false;
        if (!type.equals(r.type))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (97) and type "b" (98) give 31 * 97 + 98 = 3105; larger hashes wrap on
        // int overflow.
        int result = id.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OptionValueRefresh(id=" + id + ", type=" + type + ")";
    }

}
