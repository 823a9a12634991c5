package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

/**
 * Runtime instance of the {@link HexColor} qualifier, used to look up the color adapter.
 */
public final class HexColorAnnotation implements HexColor {
    @Override
    public final Class annotationType() {
        return HexColor.class;
    }

    /**
     * Equal to any HexColor, so qualifier sets match.
     */
    public final boolean equals(Object obj) {
        return obj instanceof HexColor;
    }

    /**
     * A member-less annotation hashes to 0.
     */
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@eu.syrelio.api.model.HexColor()";
    }
}
