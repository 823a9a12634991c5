/*
 * An OptionValue variant whose "wert" is an optional Number, next to the required "id" and "typ"
 * strings. Its own copies of id and type back the overridden getters, and equals, hashCode and
 * toString use all three fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OptionValueNumber extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final Number value;

    public OptionValueNumber(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") Number number) {
        super(id, type);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.value = number;
    }

    public final OptionValueNumber copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") Number number) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueNumber(id, type, number);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionValueNumber)) {
            return false;
        }
        OptionValueNumber optionValueNumber = (OptionValueNumber) obj;
        if (!Intrinsics.areEqual(getId(), optionValueNumber.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), optionValueNumber.getType())) {
            return false;
        }
        // The comparison goes through the concrete class's equals, so Integer 1 and Long 1 are not
        // equal, and 1.0 differs from 1.
        return Intrinsics.areEqual(this.value, optionValueNumber.value);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final Number getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // The value's own hashCode feeds the fold: an Integer 5 contributes 5, and null
        // contributes 0.
        return (((getId().hashCode() * 31) + getType().hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        return "OptionValueNumber(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ')';
    }
}
