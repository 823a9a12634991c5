/*
 * Immutable, Serializable pair of a display title ("anzeige") and a phone number ("nummer"), both
 * required strings. Equality and hash use both values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter=true)
public final class PhoneData implements Serializable {
    private final String title;
    private final String number;

    /**
     * Both arguments are null-checked, so every instance built here holds two non-null strings.
     */
    public PhoneData(@Json(name="anzeige") String title, @Json(name="nummer") String number) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(number, "number");
        this.title = title;
        this.number = number;
    }

    /**
     * Returns a new instance from the two given values, with the same null checks as the
     * constructor.
     */
    public final PhoneData copy(@Json(name="anzeige") String title, @Json(name="nummer") String number) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(number, "number");
        return new PhoneData(title, number);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhoneData)) {
            return false;
        }
        PhoneData other = (PhoneData) object;
        return Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.number, other.number);
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // No null handling is needed because both fields are non-null; for example, title "a"
        // (hash 97) and number "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.title.hashCode() * 31 + this.number.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneData(title=" + this.title + ", number=" + this.number + ")";
    }
}
