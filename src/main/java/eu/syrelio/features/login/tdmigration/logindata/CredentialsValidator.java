/*
 * Two-argument Kotlin function that reports whether an email and password pair passes both the
 * email format check and the password rule, as used by LoginDataViewModel.checkCredentialsValid.
 */
package eu.syrelio.features.login.tdmigration.logindata;

import text.Email;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.PasswordValidator;

final class CredentialsValidator extends Lambda implements Function2 {
    public static final CredentialsValidator instance = new CredentialsValidator();

    CredentialsValidator() {
        super(2);
    }

    public final Boolean isValid(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // The && skips the password check when the email check already fails, so the result is
        // false without consulting PasswordValidator.
        return Boolean.valueOf(Email.Companion.isValid(email) && PasswordValidator.instance.isValid(password));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return isValid((String) obj, (String) obj2);
    }
}
