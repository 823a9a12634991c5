package app.signup3;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to finishMigration on the use case given at construction, which is stored as the
 * receiver.
 */
final class FinishMigrationFunction extends FunctionReferenceImpl implements Function1 {
    FinishMigrationFunction(Object migrationFinishUseCase) {
        super(1, migrationFinishUseCase, TdMigrationFinishUseCase.class, "finishMigration", "finishMigration(Leu/syrelio/features/login/tdmigration/TdMigrationFinishUseCase$FinishData;)Lio/reactivex/Single;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return finishMigration((TdMigrationFinishUseCase.FinishData) p1);
    }

    /**
     * Delegates the assembled FinishData to the use case and returns its Single unchanged.
     */
    public final Single finishMigration(TdMigrationFinishUseCase.FinishData finishData) {
        Intrinsics.checkNotNullParameter(finishData, "p0");
        return ((TdMigrationFinishUseCase) this.receiver).finishMigration(finishData);
    }
}
