/*
 * Single-argument Kotlin function that turns a false validity flag into an IllegalStateException,
 * so a stream that runs it fails instead of going on.
 */
package eu.syrelio.features.login.tdmigration.logindata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CredentialsCheck extends Lambda implements Function1 {
    public static final CredentialsCheck instance = new CredentialsCheck();

    CredentialsCheck() {
        super(1);
    }

    public final void validate(boolean isValid) {
        if (!isValid) {
            throw new IllegalStateException("User login credentials are invalid".toString());
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument; a null or non-Boolean value throws before validate is reached.
        validate(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
