/*
 * Two-argument Kotlin function reference to the LoginCredentials constructor, which
 * LoginDataViewModel.getCredentials uses to pair the latest email and password.
 */
package eu.syrelio.features.login.tdmigration.logindata;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CredentialsFactory extends FunctionReferenceImpl implements Function2 {
    public static final CredentialsFactory instance = new CredentialsFactory();

    CredentialsFactory() {
        // Arity 2, owner class, name and JVM signature only describe the referenced constructor
        // for Kotlin reflection; invoke calls create directly.
        super(2, LoginDataViewModel.LoginCredentials.class, "<init>", "<init>(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    public final LoginDataViewModel.LoginCredentials create(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "p0");
        Intrinsics.checkNotNullParameter(password, "p1");
        return new LoginDataViewModel.LoginCredentials(email, password);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts both arguments to String; create then rejects null values before building the
        // pair.
        return create((String) obj, (String) obj2);
    }
}
