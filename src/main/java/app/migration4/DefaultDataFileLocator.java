/*
 * Locates migration files in the app's internal files directory. For a basename it derives a .dat
 * candidate treated as encrypted and a .json candidate treated as unencrypted, then picks the
 * first one that exists and is non-empty. The payment and data lookups differ only in the basename
 * they pass to buildPaths.
 */
package app.migration4;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultDataFileLocator implements DataFileLocator {
    private final Context appContext;

    public DefaultDataFileLocator(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");

        this.appContext = applicationContext;
    }

    /**
     * For basename "migrate-data" this yields filesDir/migrate-data.dat as the encrypted path and
     * filesDir/migrate-data.json as the unencrypted path.
     */
    private final PotentialDataFilePaths buildPaths(String basename)    {
        Path filesDir = this.appContext.getFilesDir().toPath();
        Intrinsics.checkNotNullExpressionValue(filesDir, "toPath(...)");

        Path encrypedPath = filesDir.resolve(basename + ".dat");
        Intrinsics.checkNotNullExpressionValue(encrypedPath, "resolve(...)");

        Path resolve = filesDir.resolve(basename + ".json");
        Intrinsics.checkNotNullExpressionValue(resolve, "resolve(...)");

        return new PotentialDataFilePaths(encrypedPath, resolve);
    }

    private final DataFileInfo findExistingFile(PotentialDataFilePaths potentialDataFilePaths) {
        Iterable iterable;
        Iterator it;
        Object obj;

        // List order sets priority: the unencrypted file is checked first, so when both files are
        // non-empty the .json wins. An empty .json is skipped, and a non-empty .dat is returned
        // instead.
        iterable = (Iterable) CollectionsKt.listOf(new DataFileInfo[]{
                new DataFileInfo(potentialDataFilePaths.getUnencryptedPath(), EncryptionState.UNENCRYPTED),
                new DataFileInfo(potentialDataFilePaths.getEncryptedPath(), EncryptionState.ENCRYPTED)});

        it = iterable.iterator();

        try {
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();

                    // The && skips Files.size when the file is missing, and a size of zero counts
                    // as absent. An IOException from Files.size leaves the loop through the catch
                    // below.
                    if (Files.exists(((DataFileInfo) obj).getPath()) && Files.size(((DataFileInfo) obj).getPath()) > 0) {
                        break;
                    }
                } else {
                    // Neither candidate qualified, so the method returns null.
                    obj = null;
                    break;
                }
            }
        } catch (IOException e) {
            // The IOException reaches the caller unchanged but unchecked. The throw keyword only
            // tells the compiler that this path ends.
            throw sneakyThrow(e);
        }

        return (DataFileInfo) obj;
    }

    @Override
    public DataFileInfo findDataFile() {
        return findExistingFile(dataMigrationPaths());
    }

    @Override
    public PotentialDataFilePaths paymentMigrationPaths() {
        return buildPaths("migrate-payment");
    }

    @Override
    public PotentialDataFilePaths dataMigrationPaths() {
        return buildPaths("migrate-data");
    }

    @Override
    public DataFileInfo findPaymentDataFile() {
        return findExistingFile(paymentMigrationPaths());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // exception is thrown as is.
        throw (T) thrown;
    }
}
