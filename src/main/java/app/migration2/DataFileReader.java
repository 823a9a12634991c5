/*
 * Reads a migration data file and returns its JSON both as plain text and as a hex string of the
 * encrypted bytes, whichever form the file was stored in. readFile picks a path by the file's
 * encryption state. An encrypted file is hex-decoded and decrypted through the cipher, while a
 * plain file is encrypted through the cipher and hex-encoded. Both paths read text through
 * StreamUtils, which closes the file stream.
 */
package app.migration2;

import app.migration4.DataFileLocator.DataFileInfo;
import app.migration4.DataFileLocator.EncryptionState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;

public final class DataFileReader {
    private final BlowfishCipher encryptionService;

    /**
     * Pairs the decrypted JSON text with its encrypted hex form; both strings are required
     * non-null, and equality and hashing cover both.
     */
    public static final class DataFileContents {
        private final String jsonString;
        private final String encryptedJsonHexString;

        public DataFileContents(String jsonString2, String encryptedJsonHexString2) {
            Intrinsics.checkNotNullParameter(jsonString2, "jsonString");
            Intrinsics.checkNotNullParameter(encryptedJsonHexString2, "encryptedJsonHexString");
            this.jsonString = jsonString2;
            this.encryptedJsonHexString = encryptedJsonHexString2;
        }

        public final String getJsonString() {
            return this.jsonString;
        }

        public final String getEncryptedJsonHexString() {
            return this.encryptedJsonHexString;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataFileContents)) {
                return false;
            }
            DataFileContents dataFileContents = (DataFileContents) o;
            if (!Intrinsics.areEqual(this.jsonString, dataFileContents.jsonString)) {
                return false;
            }
            return Intrinsics.areEqual(this.encryptedJsonHexString, dataFileContents.encryptedJsonHexString);
        }

        @Override
        public int hashCode() {
            int result = this.jsonString.hashCode();
            return result * 31 + this.encryptedJsonHexString.hashCode();
        }

        @Override
        public String toString() {
            return "DataFileContents(jsonString=" + this.jsonString + ", encryptedJsonHexString=" + this.encryptedJsonHexString + ")";
        }
    }

    public DataFileReader(BlowfishCipher encryptionService2) {
        Intrinsics.checkNotNullParameter(encryptionService2, "tdMigrationEncryptionService");
        this.encryptionService = encryptionService2;
    }

    public final DataFileContents readFile(DataFileInfo dataFileInfo) {
        Intrinsics.checkNotNullParameter(dataFileInfo, "dataFileInfo");
        EncryptionState encryptionState = dataFileInfo.getEncryptionState();
        // Switching on a null state throws NullPointerException before any case runs; the default
        // branch throws for any other enum constant.
        switch (encryptionState) {
            case ENCRYPTED:
                return readEncryptedFile(dataFileInfo.getPath());
            case UNENCRYPTED:
                return readUnencryptedFile(dataFileInfo.getPath());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final DataFileContents readEncryptedFile(Path path) {
        try {
            InputStream newInputStream = Files.newInputStream(path);
            Intrinsics.checkNotNullExpressionValue(newInputStream, "newInputStream(...)");
            // The whole file is taken as hex text and decoded to bytes; content that does not fit
            // the hex format makes hexToByteArray throw, and sneakyThrow passes that on to the
            // caller.
            String encrypted = StreamUtils.readText(newInputStream);
            byte[] encryptedBytes = HexExtensionsKt.hexToByteArray(encrypted, HexFormat.Companion.getDefault());
            InputStream decryptedStream = this.encryptionService.decryptStream(new ByteArrayInputStream(encryptedBytes));
            // The file's hex text is returned unchanged as the encrypted form, so its letter case
            // is whatever the file held; readText also closes the decrypted stream.
            return new DataFileContents(StreamUtils.readText(decryptedStream), encrypted);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final DataFileContents readUnencryptedFile(Path path) {
        try {
            InputStream newInputStream = Files.newInputStream(path);
            Intrinsics.checkNotNullExpressionValue(newInputStream, "newInputStream(...)");
            String plain = StreamUtils.readText(newInputStream);
            // Unlike the encrypted path, the hex form here is always produced in upper case, from
            // the cipher's output for the plain text.
            return new DataFileContents(plain, HexExtensionsKt.toHexString(this.encryptionService.encryptString(plain), HexFormat.Companion.getUpperCase()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the unchecked cast lets
        // IOException and other checked exceptions pass undeclared. The method never returns;
        // callers write throw sneakyThrow(...) only to satisfy flow analysis.
        throw (T) thrown;
    }
}
