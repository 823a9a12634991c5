/*
 * Declares how callers find the two migration data files, one for payments and one for general
 * data, each of which may exist in an encrypted or unencrypted form. The paths methods give both
 * candidate locations. The find methods report the chosen one as a DataFileInfo, which pairs a
 * path with its EncryptionState. DataFileInfo and PotentialDataFilePaths are immutable value
 * holders: their constructors reject null arguments and their equality covers all fields.
 */
package app.migration4;

import java.nio.file.Path;

import kotlin.jvm.internal.Intrinsics;

public interface DataFileLocator {
    DataFileInfo findDataFile();

    PotentialDataFilePaths paymentMigrationPaths();

    PotentialDataFilePaths dataMigrationPaths();

    DataFileInfo findPaymentDataFile();

    final class DataFileInfo {
        private final EncryptionState encryptionState;
        private final Path path;

        public DataFileInfo(Path path, EncryptionState encryptionState) {
            // checkNotNullParameter throws at construction when either argument is null, so later
            // code, including hashCode, can dereference both fields without checks.
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(encryptionState, "encryptionState");

            this.path = path;
            this.encryptionState = encryptionState;
        }

        public final EncryptionState getEncryptionState() {
            return this.encryptionState;
        }

        public final Path getPath() {
            return this.path;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof DataFileInfo)) {
                return false;
            }

            DataFileInfo dataFileInfo = (DataFileInfo) other;

            if (!Intrinsics.areEqual(this.path, dataFileInfo.path)) {
                return false;
            }

            // Enum constants are singletons, so identity comparison is enough for the state.
            return this.encryptionState == dataFileInfo.encryptionState;
        }

        public int hashCode() {
            // Computes 31 * path hash + state hash over the same fields equals compares. The enum
            // part uses identity hashing, so the value can differ between runs.
            return (this.path.hashCode() * 31) + this.encryptionState.hashCode();
        }

        public String toString() {
            return "DataFileInfo(path=" + this.path + ", encryptionState=" + this.encryptionState + ")";
        }
    }

    enum EncryptionState {
        ENCRYPTED,
        UNENCRYPTED;
    }

    /**
     * Holds both candidate locations for one data file. Having a path here does not mean a file
     * exists there.
     */
    final class PotentialDataFilePaths {
        private final Path encryptedPath;
        private final Path unencryptedPath;

        public PotentialDataFilePaths(Path encryptedPath, Path unencryptedPath) {
            Intrinsics.checkNotNullParameter(encryptedPath, "encryptedPath");
            Intrinsics.checkNotNullParameter(unencryptedPath, "unencryptedPath");

            this.encryptedPath = encryptedPath;
            this.unencryptedPath = unencryptedPath;
        }

        public final Path getEncryptedPath() {
            return this.encryptedPath;
        }

        public final Path getUnencryptedPath() {
            return this.unencryptedPath;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PotentialDataFilePaths)) {
                return false;
            }

            PotentialDataFilePaths potentialDataFilePaths = (PotentialDataFilePaths) other;
            if (!Intrinsics.areEqual(this.encryptedPath, potentialDataFilePaths.encryptedPath)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.unencryptedPath, potentialDataFilePaths.unencryptedPath)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            // Uses the same 31-based combination as DataFileInfo, over the encrypted path first
            // and the unencrypted one second.
            return (this.encryptedPath.hashCode() * 31) + this.unencryptedPath.hashCode();
        }

        public String toString() {
            return "PotentialDataFilePaths(encryptedPath=" + this.encryptedPath + ", unencryptedPath=" + this.unencryptedPath + ")";
        }
    }
}
