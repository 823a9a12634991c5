/*
 * Runtime instance of the EnvelopeJson annotation, built in code so GoogleRouteJsonAdapter can
 * request a Moshi adapter qualified with it. annotationType, equals, hashCode and toString behave
 * like those of a declared annotation, so this instance and a real @EnvelopeJson with the same
 * value count as the same qualifier.
 */
package eu.syrelio.maps.api;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import kotlin.jvm.internal.Intrinsics;

public final class PointsEnvelopeJson implements EnvelopeJson {
    private final String value;

    public PointsEnvelopeJson(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final Class annotationType() {
        return EnvelopeJson.class;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any EnvelopeJson implementation is accepted, not only this class, so the comparison
        // covers annotations read from declarations.
        if (!(obj instanceof EnvelopeJson)) {
            return false;
        }
        EnvelopeJson envelopeJson = (EnvelopeJson) obj;
        if (!Intrinsics.areEqual(value(), envelopeJson.value())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Depends only on value, so two instances that are equal give the same hash, as set
        // lookups need.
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
