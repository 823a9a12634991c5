package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.Nullable;

/**
 * One entry of an {@link OrderUpdate}: the id of the option that is set, its new value and an
 * optional label. Written as {"id": ..., "wert": ..., "label": ...}.
 *
 * @param <T> type of the value.
 */
public final class Value<T> {
    @Json(name = "id")
    private final String id;

    @Json(name = "wert")
    @Nullable
    private final T value;

    @Json(name = "label")
    @Nullable
    private final String label;

    public Value(String id, @Nullable T value, @Nullable String label) {
        this.id = id;
        this.value = value;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Value)) {
            return false;
        }
        Value<?> that = (Value<?>) other;
        return java.util.Objects.equals(id, that.id)
                && java.util.Objects.equals(value, that.value)
                && java.util.Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, value, label);
    }

    @Override
    public String toString() {
        return "Value(id=" + id + ", value=" + value + ", label=" + label + ")";
    }
}
