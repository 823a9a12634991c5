/*
 * Immutable pair of an option id string and a TextSource display value. Equality and hashing use
 * both fields, so two options match only when id and value both match.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

import app.ui.text.TextSource;

public final class FormOption {
    public final String getOptionId() {
        return this.optionId;
    }

    public final TextSource getValue() {
        return this.value;
    }

    private final String optionId;
    private final TextSource value;

    /**
     * Rejects a null id or value at construction, so hashCode can call both fields without null
     * checks.
     */
    public FormOption(String id, TextSource value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.optionId = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormOption)) {
            return false;
        }
        FormOption other = (FormOption) o;
        if (!Intrinsics.areEqual(optionId, other.optionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with multiplier 31, e.g. an id hash of 1 and a value hash
        // of 2 give 33.
        return optionId.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return "Option(id=" + optionId + ", value=" + value + ")";
    }

}
