/*
 * Immutable record of one data file on disk: its path, whether it is encrypted, its size in bytes
 * and its SHA-1 hash. Construction requires a non-null path and hash and a non-negative size, and
 * equals, hashCode and toString cover all four fields.
 */
package app.migration.datafiles;

import app.hash.Sha1Hash;

import java.nio.file.Path;

import kotlin.jvm.internal.Intrinsics;

public final class DataFileDetails {
    private final Path path;
    private final boolean isEncrypted;
    private final long size;
    private final Sha1Hash sha1Hash;

    public DataFileDetails(Path path, boolean isEncrypted, long size, Sha1Hash sha1Hash) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(sha1Hash, "sha1Hash");
        this.path = path;
        this.isEncrypted = isEncrypted;
        this.size = size;
        this.sha1Hash = sha1Hash;
        // The check runs after the fields are set, but a failure throws IllegalArgumentException
        // before the object is returned; for example, size -1 is rejected, while 0 is accepted for
        // an empty file.
        if (!(size >= 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    public final Path getPath() {
        return this.path;
    }

    public final Sha1Hash getSha1Hash() {
        return this.sha1Hash;
    }

    public final long getSize() {
        return this.size;
    }

    public final boolean isEncrypted() {
        return this.isEncrypted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataFileDetails)) {
            return false;
        }
        DataFileDetails that = (DataFileDetails) other;
        if (!Intrinsics.areEqual(this.path, that.path)) {
            return false;
        }
        if (this.isEncrypted != that.isEncrypted) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        return Intrinsics.areEqual(this.sha1Hash, (Object) that.sha1Hash);
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31 in the same order as equals, so instances that
        // are equal under equals get equal hash codes.
        return ((this.path.hashCode() * 31 + Boolean.hashCode(this.isEncrypted)) * 31 + Long.hashCode(this.size)) * 31
                + this.sha1Hash.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TdDataFileDetails(path=");
        sb.append(this.path);
        sb.append(", isEncrypted=");
        sb.append(this.isEncrypted);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", sha1Hash=");
        sb.append(this.sha1Hash);
        sb.append(")");
        return sb.toString();
    }
}
