/*
 * Function reference bound to a SignUpUseCase, used by submitMigration's flatMap to turn the
 * assembled FinishData into the use case's sign-up Single. The receiver is passed as Object and
 * cast on each call, so anything other than a SignUpUseCase makes invoke throw ClassCastException.
 */
package app.signup3;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FinishMigrationFunction extends FunctionReferenceImpl implements Function1 {
    FinishMigrationFunction(Object migrationFinishUseCase) {
        super(1, migrationFinishUseCase, SignUpUseCase.class, "signUp", "signUp(Lapp/signup3/SignUpUseCase$FinishData;)Lio/reactivex/Single;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return finishMigration((SignUpUseCase.FinishData) p1);
    }

    /**
     * Delegates the assembled FinishData to the use case (its signUp) and returns its Single unchanged.
     */
    public final Single finishMigration(SignUpUseCase.FinishData finishData) {
        Intrinsics.checkNotNullParameter(finishData, "p0");
        return ((SignUpUseCase) this.receiver).signUp(finishData);
    }
}
