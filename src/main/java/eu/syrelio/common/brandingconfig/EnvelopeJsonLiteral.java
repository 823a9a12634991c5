/*
 * Runtime instance of the EnvelopeJson annotation that carries one string value.
 * BrandingDataJsonAdapter passes it with the value "android" as a qualifier when it asks Moshi for
 * the min_version adapter.
 */
package eu.syrelio.common.brandingconfig;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import kotlin.jvm.internal.Intrinsics;

public final class EnvelopeJsonLiteral implements EnvelopeJson {

    private final String value;

    public EnvelopeJsonLiteral(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final Class annotationType() {
        // Returning the interface makes the instance report itself as an EnvelopeJson annotation.
        return EnvelopeJson.class;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality accepts any EnvelopeJson with the same value, whatever class implements it.
        if (!(obj instanceof EnvelopeJson)) {
            return false;
        }
        EnvelopeJson envelopeJson = (EnvelopeJson) obj;
        return Intrinsics.areEqual(this.value(), envelopeJson.value());
    }

    @Override
    public final int hashCode() {
        // XORs the value's hash with a fixed constant. The value is never null, thanks to the
        // constructor check.
        return this.value.hashCode() ^ 0x4f9c270f;
    }

    @Override
    public final String toString() {
        return "@at.norvatix.moshi.converter.envelope.EnvelopeJson(value=" + this.value + ")";
    }

    @Override
    public final String value() {
        return this.value;
    }
}
