/*
 * Decides whether opening the history needs the account password, and asks for it when it does.
 * checkPassword takes the first value from the user stream and pulls the User out with
 * UserExtractor. It shows a cancellable prompt only when the user's history password option is
 * TRUE and the password timestamp reports locked; the entered text is checked by a password login,
 * and a successful check refreshes the timestamp. In every other case the returned Completable
 * completes at once. Nothing runs until the Completable is subscribed, and each call builds a new
 * chain.
 */
package app.history.presenter;

import eu.syrelio.api.model.user.User;
import eu.syrelio.features.menu.history.list.HistoryListActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import app.auth.PasswordTimestamp;
import app.biometric.BiometricPasswordPrompt;
import app.core.Strings;
import app.user.PasswordLogin;
import app.user.UserViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryPasswordGate {
    private final UserViewModel repository;
    private final PasswordTimestamp passwordStorage;
    private final HistoryListActivity activity;
    private final PasswordLogin verifyPassword;

    public HistoryPasswordGate(final UserViewModel repository, final PasswordTimestamp passwordStorage,
                               final HistoryListActivity historyActivity, final PasswordLogin verifyPassword) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(passwordStorage, "passwordStorage");
        Intrinsics.checkNotNullParameter(historyActivity, "historyActivity");
        Intrinsics.checkNotNullParameter(verifyPassword, "verifyPassword");


        this.repository = repository;
        this.passwordStorage = passwordStorage;
        this.activity = historyActivity;
        this.verifyPassword = verifyPassword;
    }

    public final Completable checkPassword() {
        // firstOrError makes the Completable fail if the user stream completes without a value.
        final Single singleOrError = repository.observeUser().firstOrError();

        // Local function that maps the User to the Completable to run, with access to the gate's
        // fields.
        final class PasswordCheck extends Lambda implements Function1 {
            PasswordCheck() {
                super(1);
            }

            private static void updateTimestamp(final HistoryPasswordGate this$0) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.passwordStorage.updateTimestamp();
            }

            public final CompletableSource checkUser(final User user) {
                Intrinsics.checkNotNullParameter(user, "user");

                final Completable completable;

                // areEqual with Boolean.TRUE treats a null option like false, so only an explicit
                // TRUE turns the prompt on.
                if (Intrinsics.areEqual(user.getPasswordOptions().getHistoryPasswordUsed(), Boolean.TRUE) && passwordStorage.isLocked()) {
                    final String string = activity.getString(Strings.passwordPromptTitle);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                    // Checks the entered password against the account
                    final class PasswordVerification extends Lambda implements Function1 {
                        PasswordVerification() {
                            super(1);
                        }

                        public final Completable verify(final String pw) {
                            Intrinsics.checkNotNullParameter(pw, "pw");
                            return verifyPassword.loginWithPassword(pw);
                        }

                        @Override
                        public Object invoke(final Object o) {
                            return verify((String) o);
                        }
                    }

                    // The timestamp is updated only when the prompt's Completable completes, not
                    // when it errors.
                    completable = BiometricPasswordPrompt.promptCancellable(activity, string, null, false, new PasswordVerification()).doOnComplete(() -> updateTimestamp(HistoryPasswordGate.this));

                } else {
                    completable = Completable.complete();
                }
                return completable;
            }

            @Override
            public Object invoke(final Object o) {
                return checkUser((User) o);
            }
        }

        final Completable completable = singleOrError.map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            // UserExtractor casts the resource's data to User; RxJava's map rejects a null result,
            // so missing data ends the Completable with an error.
            return (User) UserExtractor.instance.invoke(p0);
        }).flatMapCompletable(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (CompletableSource) new PasswordCheck().invoke(p0);
        });

        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

}
