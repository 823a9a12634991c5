/*
 * Combines a first and a last name into a NamePair and calls reversed() on it, the same call
 * GeocodedPaymentAddressMapper makes when it reads a billing name. submitMigration uses it in
 * combineLatest to rejoin the separately edited name fields.
 */
package app.signup3;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.NamePair;

final class NamePairFactory extends Lambda implements Function2 {
    public static final NamePairFactory INSTANCE = new NamePairFactory();

    NamePairFactory() {
        super(2);
    }

    public final NamePair createNamePair(String a, String b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return new NamePair(a, b).reversed();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return createNamePair((String) obj, (String) obj2);
    }
}
