// Stand-in for Google Play services' Api (com.google.android.gms:play-services-base): the
// descriptor of a Play services API that a GoogleApiClient is built with, with its options type.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
