/*
 * Decides the service flavor once, at construction, and answers isHms from that stored value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceHelper {

    private final Flavor flavor ;

    public ServiceHelper() {
        Flavor flavor;
        // Both sides of this comparison are the literal "play", so GOOGLE_PLAY is chosen and isHms
        // returns false.
        if (Intrinsics.areEqual("play", "play") ) {
             flavor= Flavor.GOOGLE_PLAY ;
        }
         else if (Intrinsics.areEqual("play", "hms")) {
              flavor = Flavor.HMS;
        }

        else  {
            throw new IllegalStateException(
                new StringBuilder().append("Unknown flavor service \"").append("play").append('"').toString().toString());

        }
        this.flavor = flavor ;
    }

    public final Flavor getFlavor() {
        return this.flavor;
    }

    public final boolean isHms() {
        return this.flavor == Flavor.HMS;
    }
}
