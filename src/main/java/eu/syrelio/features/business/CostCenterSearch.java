/*
 * Immutable pair of a search input string and a list of cost centers, with value equality, hashing
 * and a readable toString over both fields.
 */
package eu.syrelio.features.business;

import eu.syrelio.api.model.business.CostCenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenterSearch {

    private final String input;
    private final List<CostCenter> costCenters;

    public CostCenterSearch(final String input, final List<CostCenter> costCenters) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(costCenters, "costCenters");
        this.input = input;
        this.costCenters = costCenters;
    }

    public final List<CostCenter> getCostCenters() {
        return this.costCenters;
    }

    public final String getInput() {
        return this.input;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CostCenterSearch)) {
            return false;
        } else {
            CostCenterSearch that = (CostCenterSearch)other;
            if (!Intrinsics.areEqual(this.input, that.input)) {
                return false;
            } else if (!Intrinsics.areEqual(this.costCenters, that.costCenters)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, an input hash of 5 and a list hash of 2 give 5*31 + 2 = 157.
        return this.input.hashCode() * 31 + this.costCenters.hashCode();
    }

    @Override
    public String toString() {
        return "CostCenterSearch(input=" + this.input + ", costCenters=" + this.costCenters + ")";
    }
}
