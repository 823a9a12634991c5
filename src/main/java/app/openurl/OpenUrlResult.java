/*
 * Immutable pairing of a Uri with a result string, both required non-null. Only the Uri has a
 * getter. The result string takes part in equals, hashCode and toString, so two results for the
 * same Uri with different text compare unequal.
 */
package app.openurl;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlResult {
    private final Uri uri;
    private final String result;

    public OpenUrlResult(Uri uri, String result) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(result, "result");
        this.uri = uri;
        this.result = result;
    }

    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenUrlResult)) {
            return false;
        }
        OpenUrlResult other = (OpenUrlResult) o;
        if (!Intrinsics.areEqual(this.uri, other.uri)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, other.result);
    }

    @Override
    public int hashCode() {
        // The hash combines uri and result with multiplier 31, the same two fields equals checks.
        int result2 = this.uri.hashCode();
        return result2 * 31 + this.result.hashCode();
    }

    @Override
    public String toString() {
        return "OpenUrlResult(uri=" + this.uri + ", result=" + this.result + ")";
    }
}
