// Stand-in for Google Play services' Result (com.google.android.gms:play-services-basement): the
// outcome of a Play services API call, read through its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
