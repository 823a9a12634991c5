/*
 * Holds one selectable option of an input field: the name shown, whether it is preselected, and
 * its id, read from the JSON keys "name", "default" and "id". copy, equals, hashCode and toString
 * are all based on these three values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InputFieldChoice implements Serializable {

    private final String name;
    private final boolean isDefault;
    private final String id;

    public InputFieldChoice(final @Json(name = "name") String name,
                         final @Json(name = "default") boolean isDefault,
                         final @Json(name = "id") String id) {
        // name and id must be non-null, while isDefault is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.name = name;
        this.isDefault = isDefault;
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final InputFieldChoice copy(
            final @Json(name = "name") String name,
            final @Json(name = "default") boolean isDefault,
            final @Json(name = "id") String id) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        return new InputFieldChoice(name, isDefault, id);
    }

    @Override
    public String toString() {
        return "InputFieldChoice(name=" + this.name + ", isDefault=" + this.isDefault + ", id=" + this.id + ")";
    }

    @Override
    public int hashCode() {
        // The result is name's hash times 31 plus Boolean.hashCode (1231 for true, 1237 for
        // false), all times 31 plus id's hash.
        int result = this.name.hashCode();
        result = (result * 31) + Boolean.hashCode(this.isDefault);
        return (result * 31) + this.id.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InputFieldChoice)) {
            return false;
        } else {
            final InputFieldChoice choice = (InputFieldChoice) other;

            // Returns false at the first unequal value, checking name, then the flag, then id.
            if (!Intrinsics.areEqual(this.name, choice.name)) {
                return false;
            } else if (this.isDefault != choice.isDefault) {
                return false;
            } else {
                return Intrinsics.areEqual(this.id, choice.id);
            }
        }
    }
}
