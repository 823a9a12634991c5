/*
 * An OptionValue variant whose "wert" is an optional Boolean, next to the required "id" and "typ"
 * strings. It keeps its own copies of id and type, which the overridden getters return. equals,
 * hashCode and toString combine all three fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OptionValueBoolean extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final Boolean value;

    public OptionValueBoolean(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") Boolean value) {
        // Java requires the super call first, so the null checks below run only after
        // OptionValue's constructor has received the arguments.
        super(id, type);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public final OptionValueBoolean copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") Boolean value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueBoolean(id, type, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionValueBoolean)) {
            return false;
        }
        OptionValueBoolean optionValueBoolean = (OptionValueBoolean) obj;
        if (!Intrinsics.areEqual(getId(), optionValueBoolean.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), optionValueBoolean.getType())) {
            return false;
        }
        // Null and false count as different values here, while two nulls compare equal.
        return Intrinsics.areEqual(this.value, optionValueBoolean.value);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final Boolean getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31. For id "a" (97) and type "b" (98) with a null
        // value, (97*31+98)*31+0 = 96255; a true value adds 1231 to that.
        return (((getId().hashCode() * 31) + getType().hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        return "OptionValueBoolean(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ')';
    }
}
