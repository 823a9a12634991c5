package app.core;

public final class ServiceHelper {

    private final Flavor flavor ;

    public ServiceHelper() {
        Flavor flavor;
        // Exactly one flavor is assigned or the constructor throws, so flavor is never null after
        // construction.
        if (tb.n_2.a("play", "play") ) {
             flavor= Flavor.GOOGLE_PLAY ;
        }
         else if (tb.n_2.a("play", "hms")) {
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
