/*
 * Immutable holder for two lists, help options and regular options, with value semantics:
 * equality, hash and text form are all derived from both lists. Both lists are required, and the
 * constructor fails fast on null through the Kotlin null checks.
 */
package eu.syrelio.features.maps.order.product;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductForm {
    private final List helpOptions;
    private final List options;

    public ProductForm(List helpOptions, List options) {
        Intrinsics.checkNotNullParameter(helpOptions, "helpOptions");
        Intrinsics.checkNotNullParameter(options, "options");
        this.helpOptions = helpOptions;
        this.options = options;
    }

    public final List getHelpOptions() {
        return this.helpOptions;
    }

    public final List getOptions() {
        return this.options;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as 31 * helpOptions + options, so swapping the lists
        // usually changes the hash; two empty lists (hash 1 each) give 31 * 1 + 1 = 32.
        return (this.helpOptions.hashCode() * 31) + this.options.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductForm)) {
            return false;
        }
        ProductForm productForm = (ProductForm) other;
        if (!Intrinsics.areEqual(this.helpOptions, productForm.helpOptions)) {
            return false;
        }
        return Intrinsics.areEqual(this.options, productForm.options);
    }

    @Override
    public String toString() {
        return "ProductForm(helpOptions=" + this.helpOptions + ", options=" + this.options + ')';
    }
}
