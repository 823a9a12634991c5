/*
 * A ProductOption over Unit that keeps only a type string; equality, hashing and the text form all
 * depend on actualType alone.
 */
package eu.syrelio.api.model.order;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ProductOptionDummy extends ProductOption<Unit> {
    private final String actualType;

    public ProductOptionDummy(String actualType) {
        // Apart from actualType, which goes to the superclass as its second argument, every
        // superclass argument is a constant, so instances differ only in that string.
        super("", actualType, false, true, false, "", OptionView.DEFAULT, null, null);
        this.actualType = actualType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductOptionDummy)) {
            return false;
        }
        ProductOptionDummy productOptionDummy = (ProductOptionDummy) obj;
        if (Intrinsics.areEqual(this.actualType, productOptionDummy.actualType)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.actualType.hashCode();
    }

    public String toString() {
        return "ProductOptionDummy(actualType=" + this.actualType + ")";
    }
}
