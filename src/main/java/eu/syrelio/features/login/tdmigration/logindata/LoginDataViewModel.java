/*
 * Keeps the login form's email and password in a shared MigrationViewModel and exposes them as Rx
 * results. The setters write each field straight through to the manager. checkCredentialsValid and
 * getCredentials combine the manager's email and password streams and take only the first combined
 * pair, so they emit once both streams have produced a value. login runs that validity flag
 * through CredentialsCheck, which errors on false, and only afterwards subscribes to
 * submitMigration through Single.defer.
 */
package eu.syrelio.features.login.tdmigration.logindata;

import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.signup3.MigrationViewModel;

/**
 * View model for providing credentials for the login form and to login the user.
 */
public final class LoginDataViewModel extends ViewModel {

    /**
     * Shared migration state; every public method of the outer class reads or writes through it.
     */
    private final MigrationViewModel migrationManager;

    public LoginDataViewModel(MigrationViewModel migrationManager) {
        Intrinsics.checkNotNullParameter(migrationManager, "migrationManager");
        this.migrationManager = migrationManager;
    }

    /**
     * Lets a Kotlin Function1 serve as an Rx callback; its return value is dropped, so only a
     * thrown exception has any effect.
     */
    private static final void invokeCheck(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Adapts a Kotlin Function2 to the combineLatest combiner and casts its result to
     * LoginCredentials; a null email or password is rejected before the call.
     */
    private static final LoginCredentials createCredentials(Function2 function, Object email, Object password) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(email, "p0");
        Intrinsics.checkNotNullParameter(password, "p1");
        return (LoginCredentials) function.invoke(email, password);
    }

    /**
     * Same adapter as createCredentials, but the result is cast to Boolean for
     * checkCredentialsValid.
     */
    private static final Boolean validateCredentials(Function2 function, Object email, Object password) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(email, "p0");
        Intrinsics.checkNotNullParameter(password, "p1");
        return (Boolean) function.invoke(email, password);
    }

    /**
     * Completion and errors come straight from finishMigration.
     */
    public final Completable clearCredentials() {
        return migrationManager.finishMigration();
    }

    /**
     * Emits the result of submitMigration, or fails with IllegalStateException when the first
     * entered pair is invalid; errors from checkCredentialsValid, such as the combined stream
     * ending without a value, also reach the caller.
     */
    public final Single login() {
        Single single = checkCredentialsValid();
        Function1 function1 = CredentialsCheck.instance;

        // Fails when the entered credentials are invalid
        Completable completable = single
                .doOnSuccess(value -> invokeCheck(function1, value))
                .ignoreElement();
        final MigrationViewModel manager = migrationManager;
        // Single.defer postpones calling submitMigration until the validation Completable
        // completes; passing manager.submitMigration() directly would invoke it while the chain is
        // assembled, before validation has run.
        Single result = completable.andThen(Single.defer(() -> manager.submitMigration()));
        Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
        return result;
    }

    /**
     * Emits one LoginCredentials built from the first email/password combination; fails with
     * NoSuchElementException if the combined stream completes without emitting.
     */
    public final Single getCredentials() {
        Observable<String> emails = migrationManager.getEmails();
        Observable<String> passwords = migrationManager.getPasswords();
        Function2 function2 = CredentialsFactory.instance;
        Single<LoginCredentials> credentials = Observable
                .combineLatest(emails, passwords, (email, password) -> createCredentials(function2, email, password))
                .firstOrError();
        Intrinsics.checkNotNullExpressionValue(credentials, "firstOrError(...)");
        return credentials;
    }

    /**
     * Result comes only from the migration data's hasMultipleBillingAddresses flag.
     */
    public final boolean isLoggedIn() {
        return migrationManager.getMigrationData().hasMultipleBillingAddresses();
    }

    /**
     * Emits true only when the first combined pair passes both checks in CredentialsValidator;
     * like getCredentials, it waits until both streams have emitted.
     */
    public final Single checkCredentialsValid() {
        Observable<String> emails = migrationManager.getEmails();
        Observable<String> passwords = migrationManager.getPasswords();
        Function2 function2 = CredentialsValidator.instance;
        Single<Boolean> valid = Observable
                .combineLatest(emails, passwords, (email, password) -> validateCredentials(function2, email, password))
                .firstOrError();
        Intrinsics.checkNotNullExpressionValue(valid, "firstOrError(...)");
        return valid;
    }

    /**
     * Stores the flag as the manager's terms-accepted value.
     */
    public final void setStayLoggedIn(boolean accepted) {
        migrationManager.setTermsAccepted(accepted);
    }

    /**
     * Sets the entered email address.
     */
    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        migrationManager.setEmail(email);
    }

    /**
     * Sets the entered password.
     */
    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        migrationManager.setPassword(password);
    }

    /**
     * Immutable email/password pair compared by value on both fields.
     */
    public static final class LoginCredentials {
        private final String email;
        private final String password;

        public LoginCredentials(String email, String password) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            this.email = email;
            this.password = password;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginCredentials)) {
                return false;
            }
            LoginCredentials loginCredentials = (LoginCredentials) obj;
            if (!Intrinsics.areEqual(this.email, loginCredentials.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, loginCredentials.password)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Follows the 31 * email + password pattern over the same two fields that equals
            // compares, so equal pairs always hash equally.
            return this.password.hashCode() + (this.email.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "LoginCredentials(email=" + this.email + ", password=" + this.password + ")";
        }
    }

}
