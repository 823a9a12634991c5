/*
 * Decides, as a Single of Boolean, whether the migration flow should be shown. It first asks the
 * data checker whether migration data exists. Only then does it run the migration preparation, and
 * it reports true only when that preparation completes.
 */
package app.splash;

import app.signup3.MigrationViewModel;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import migration.MigrationDataChecker;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TdMigrationInitializer {
    private final MigrationDataChecker tdMigrationHelper;
    private final MigrationViewModel tdMigrationManager;

    public TdMigrationInitializer(MigrationDataChecker tdMigrationHelper, MigrationViewModel tdMigrationManager) {
        Intrinsics.checkNotNullParameter(tdMigrationHelper, "tdMigrationHelper");
        Intrinsics.checkNotNullParameter(tdMigrationManager, "tdMigrationManager");
        this.tdMigrationHelper = tdMigrationHelper;
        this.tdMigrationManager = tdMigrationManager;
    }

    public final Single checkMigration() {
        // Errors from this check are not caught and reach whoever subscribes to checkMigration.
        Single migrationData = this.tdMigrationHelper.checkMigrationData();
        final Function1 function1 = new Function1() {
            public final SingleSource invoke(boolean z10) {
                Single singleE;
                if (z10) {
                    // A failed preparation becomes false, so the caller falls back to the
                    // non-migration path instead of seeing an error.
                    return TdMigrationInitializer.this.tdMigrationManager.prepareMigration().toSingleDefault(Boolean.TRUE).onErrorReturnItem(Boolean.FALSE);
                }
                // Without migration data the answer is false, and the migration manager is not
                // touched.
                singleE = Single.just(Boolean.FALSE);
                return singleE;
            }

            @Override // functions.Function1
            public Object invoke(Object obj) {
                return invoke(((Boolean) obj).booleanValue());
            }
        };
        // flatMap runs the preparation only after the data check emits, so the two steps run one
        // after the other.
        Single sM = migrationData.flatMap(new Function() {
            @Override // io.reactivex.functions.Function
            public final SingleSource apply(Object p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (SingleSource) function1.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(sM, "flatMap(...)");
        return sM;
    }
}
