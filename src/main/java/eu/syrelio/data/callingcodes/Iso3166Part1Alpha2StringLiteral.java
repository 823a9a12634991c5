/*
 * Runtime instance of the Iso3166Part1Alpha2String qualifier, handed to Moshi to select the
 * qualified adapter. For this member-less annotation, any instance of the type counts as equal and
 * the hash is 0, as the annotation contract requires.
 */
package eu.syrelio.data.callingcodes;

import eu.syrelio.common.Iso3166Part1Alpha2String;

public final class Iso3166Part1Alpha2StringLiteral implements Iso3166Part1Alpha2String {
    @Override
    public final Class annotationType() {
        return Iso3166Part1Alpha2String.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Iso3166Part1Alpha2String)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@eu.syrelio.common.Iso3166Part1Alpha2String()";
    }
}
