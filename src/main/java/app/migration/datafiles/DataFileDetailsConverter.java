/*
 * Builds a DataFileDetails from a located file: it reads the encryption state, then gets the size
 * and SHA-1 hash from disk. Any exception, including checked I/O ones, reaches the caller
 * unchanged.
 */
package app.migration.datafiles;

import app.hash.Sha1Hash;
import app.migration4.DataFileLocator;

import java.nio.file.Files;
import java.nio.file.Path;

import kotlin.NoWhenBranchMatchedException;

public abstract class DataFileDetailsConverter {
    public static final DataFileDetails toDataFileDetails(DataFileLocator.DataFileInfo dataFileInfo) {
        return buildDataFileDetails(dataFileInfo);
    }

    private static final DataFileDetails buildDataFileDetails(DataFileLocator.DataFileInfo dataFileInfo) {
        try {
            Path path = dataFileInfo.getPath();
            boolean isEncrypted = true;
            // ENCRYPTED keeps the default true and UNENCRYPTED clears it; any other constant
            // throws NoWhenBranchMatchedException, and a null state throws NullPointerException
            // from the switch itself.
            switch (dataFileInfo.getEncryptionState()) {
                case ENCRYPTED:
                    break;
                case UNENCRYPTED:
                    isEncrypted = false;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            long size = Files.size(dataFileInfo.getPath());
            Sha1Hash sha1Hash = Sha1Hash.Companion.fromFile(dataFileInfo.getPath());
            return new DataFileDetails(path, isEncrypted, size, sha1Hash);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast does nothing and the original throwable propagates,
        // while the call site infers T as RuntimeException and so needs no throws clause.
        throw (T) thrown;
    }
}
