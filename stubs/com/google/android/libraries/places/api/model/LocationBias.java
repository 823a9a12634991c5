// Stand-in for Google Places' LocationBias (com.google.android.libraries.places:places).
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
