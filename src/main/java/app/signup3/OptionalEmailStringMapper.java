/*
 * Turns the optional migration email into the text that seeds the email field. A present value
 * goes through Email.toText and an absent one gives the empty string. The emails stream therefore
 * emits once data arrives even when the migration has no email, so submitMigration does not wait
 * on it.
 */
package app.signup3;

import text.Email;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.Optional2;

final class OptionalEmailStringMapper extends Lambda implements Function1 {
    public static final OptionalEmailStringMapper INSTANCE = new OptionalEmailStringMapper();

    OptionalEmailStringMapper() {
        super(1);
    }

    public final String toEmail(Optional2 optionalEmail) {
        String str;
        Intrinsics.checkNotNullParameter(optionalEmail, "optionalEmail");
        if (optionalEmail instanceof Optional2.Value2) {
            str = Email.toText((String) ((Optional2.Value2) optionalEmail).getValue());
        } else {
            if (!(optionalEmail instanceof Optional2.Empty)) {
                // Reached only for an Optional2 subtype other than Value2 or Empty.
                throw new NoWhenBranchMatchedException();
            }
            str = "";
        }
        return str;
    }

    @Override
    public Object invoke(Object obj) {
        return toEmail((Optional2) obj);
    }
}
