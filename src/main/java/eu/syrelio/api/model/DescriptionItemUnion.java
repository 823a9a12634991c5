/*
 * Carries one description entry with seven fields and gives it value semantics. equals, hashCode
 * and toString all cover every field, so two instances with the same contents compare equal and
 * print alike.
 */
package eu.syrelio.api.model;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionItemUnion {
    private int height;
    private String image;
    private String subtitle;
    private List<List<String>> table;
    private String text;
    private String title;
    private String type;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DescriptionItemUnion)) {
            return false;
        }
        DescriptionItemUnion descriptionItemUnion = (DescriptionItemUnion)obj;
        // Fields are compared one by one with null-safe equality, where two nulls match, returning
        // false at the first difference; height is an int and is compared directly.
        if (!Intrinsics.areEqual(this.type, descriptionItemUnion.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, descriptionItemUnion.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, descriptionItemUnion.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, descriptionItemUnion.image)) {
            return false;
        }
        if (this.height != descriptionItemUnion.height) {
            return false;
        }
        // The table is compared through List.equals, so nested rows must match element by element
        // and in the same order.
        if (!Intrinsics.areEqual(this.table, descriptionItemUnion.table)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, descriptionItemUnion.text);
    }

    public int hashCode() {
        // Folds the fields with the usual 31 multiplier in field order, with null fields hashing
        // to 0. It uses the same fields as equals, so equal items hash alike.
        return (((((Objects.hashCode(this.type) * 31 + Objects.hashCode(this.title)) * 31 + Objects.hashCode(this.subtitle)) * 31 + Objects.hashCode(this.image)) * 31 + Integer.hashCode(this.height)) * 31 + Objects.hashCode(this.table)) * 31 + Objects.hashCode(this.text);
    }

    public String toString() {
        return "DescriptionItemUnion(type=" + this.type + ", title=" + this.title + ", subtitle=" + this.subtitle + ", image=" + this.image + ", height=" + this.height + ", table=" + this.table + ", text=" + this.text + ")";
    }
}
