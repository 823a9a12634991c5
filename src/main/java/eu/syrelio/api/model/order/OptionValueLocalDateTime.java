/*
 * An OptionValue variant whose "wert" is an optional LocalDateTime, next to the required "id" and
 * "typ" strings. It stores its own id and type, which the overridden getters return. equals,
 * hashCode and toString use all three fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OptionValueLocalDateTime extends OptionValue {
    private final String id;
    private final String type;
    @Nullable
    private final LocalDateTime value;

    public OptionValueLocalDateTime(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") LocalDateTime localDateTime) {
        // The super call must come first in Java, so OptionValue's constructor receives id and
        // type before the null checks below run.
        super(id, type);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.value = localDateTime;
    }

    public final OptionValueLocalDateTime copy(@Json(name = "id") String id, @Json(name = "typ") String type, @Nullable @Json(name = "wert") LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        return new OptionValueLocalDateTime(id, type, localDateTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionValueLocalDateTime)) {
            return false;
        }
        OptionValueLocalDateTime optionValueLocalDateTime = (OptionValueLocalDateTime) obj;
        if (!Intrinsics.areEqual(getId(), optionValueLocalDateTime.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), optionValueLocalDateTime.getType())) {
            return false;
        }
        // LocalDateTime.equals compares the date and time fields; the type carries no zone or
        // offset, so none takes part in the comparison.
        return Intrinsics.areEqual(this.value, optionValueLocalDateTime.value);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final LocalDateTime getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // This is the same 31-based fold as in the other OptionValue types, with a null value
        // contributing 0. Id and type are never null after construction, so their hashCode calls
        // need no guard.
        return (((getId().hashCode() * 31) + getType().hashCode()) * 31) + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        // The value appears in its ISO-8601 text form through LocalDateTime.toString, or as "null"
        // when unset.
        return "OptionValueLocalDateTime(id=" + getId() + ", type=" + getType() + ", value=" + this.value + ')';
    }
}
