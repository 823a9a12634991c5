package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * An option value with a list of text values, consisting of an id, a type and the text values.
 * In JSON the text values are read with the {@link SplitByPipes} qualifier.
 */
@JsonClass(generateAdapter = true)
public final class OptionValueStringList extends OptionValue {

    /** The part's id. */
    private final String id;

    /** The part's type. */
    private final String type;

    /** The part's text values. */
    @Nullable
    private final List<String> value;

    /** Create a {@link OptionValueStringList}.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's text values.
     */
    public OptionValueStringList(@Json(name = "id") String id,
                                 @Json(name = "typ") String type,
                                 @SplitByPipes @Json(name = "wert") @Nullable List<String> value) {
        // id and type also go to the superclass; the getters here read this class's own fields.
        super(id, type);

        this.id = id;
        this.type = type;
        // The list is stored as passed without copying, so later changes to it by the caller show
        // in getValue, equals and hashCode.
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
     * The part's text values.
     */
    @Nullable
    public List<String> getValue() {
        // Null when "wert" is absent or null in the JSON.
        return value;
    }

    /**
     * Create a new {@link OptionValueStringList} with the given data.
     *
     * @param id the part's id.
     * @param type the part's type.
     * @param value the part's text values.
     * @return A new {@link OptionValueStringList} instance.
     */
    public OptionValueStringList copy(@Json(name = "id") String id,
                                      @Json(name = "typ") String type,
                                      @SplitByPipes @Json(name = "wert") @Nullable List<String> value) {
        return new OptionValueStringList(id, type, value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OptionValueStringList))
            return false;

        OptionValueStringList r = (OptionValueStringList) other;
        // id and type must be non-null here; the list may be null, and two null lists are equal.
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
        // List.equals and List.hashCode depend on element order, so ["x", "y"] and ["y", "x"] make
        // different option values.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OptionValueStringList(id=" + id + ", type=" + type + ", value=" + value + ")";
    }

}
