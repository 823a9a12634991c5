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

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Asks for the account password before history is shown, when the user has password protection
 * enabled and passwordStorage reports locked.
 */
public final class HistoryPasswordGate {
    private final UserViewModel repository;
    private final PasswordTimestamp passwordStorage;
    private final HistoryListActivity activity;
    private final PasswordLogin verifyPassword;

    public HistoryPasswordGate(final UserViewModel repository, final PasswordTimestamp passwordStorage,
                               final HistoryListActivity historyActivity, final PasswordLogin verifyPassword) {
        n_2.f(repository, "repository");
        n_2.f(passwordStorage, "passwordStorage");
        n_2.f(historyActivity, "historyActivity");
        n_2.f(verifyPassword, "verifyPassword");


        this.repository = repository;
        this.passwordStorage = passwordStorage;
        this.activity = historyActivity;
        this.verifyPassword = verifyPassword;
    }

    /**
     * Reads the user once, then either prompts for the password or takes the branch with no
     * prompt.
     */
    public final Completable checkPassword() {
        final Single singleOrError = repository.observeUser().q0();

        final class PasswordCheck extends o_2 implements l_2 {
            PasswordCheck() {
                super(1);
            }

            /**
             * Records a new password entry in passwordStorage after the prompt.
             */
            private static void updateTimestamp(final HistoryPasswordGate this$0) {
                n_2.f(this$0, "this$0");
                this$0.passwordStorage.updateTimestamp();
            }

            public final CompletableSource checkUser(final User user) {
                n_2.f(user, "user");

                final Completable completable;

                // The prompt is needed only when password options are enabled and the storage is
                // locked.
                if (n_2.a(user.getPasswordOptions().getEnabled(), Boolean.TRUE) && passwordStorage.isLocked()) {
                    final String string = activity.getString(Strings.passwordPromptTitle);
                    n_2.e(string, "getString(...)");

                    // Checks the entered password against the account
                    final class PasswordVerification extends o_2 implements l_2 {
                        PasswordVerification() {
                            super(1);
                        }

                        /**
                         * Each entered password is checked by a login attempt against the account.
                         */
                        public final Completable verify(final String pw) {
                            n_2.f(pw, "pw");
                            return verifyPassword.loginWithPassword(pw);
                        }

                        @Override
                        public Object k(final Object o) {
                            return verify((String) o);
                        }
                    }

                    // updateTimestamp is attached to the prompt's Completable so that the entry
                    // gets recorded.
                    completable = BiometricPasswordPrompt.Companion.promptCancellable$default(BiometricPasswordPrompt.Companion, activity, string, null, false, new PasswordVerification(), 8, null).t(() -> updateTimestamp(HistoryPasswordGate.this));

                } else {
                    // This branch runs when protection is off or the storage is not locked.
                    completable = Completable.m();
                }
                return completable;
            }

            @Override
            public Object k(final Object o) {
                return checkUser((User) o);
            }
        }

        // Only the user held in the resource's data is passed on to the password check.
        final Completable completable = singleOrError.z(p0 -> {
            n_2.f(p0, "p0");
            return (User) UserExtractor.instance.k(p0);
        }).t(p0 -> {
            n_2.f(p0, "p0");
            return (CompletableSource) new PasswordCheck().k(p0);
        });

        n_2.e(completable, "flatMapCompletable(...)");
        return completable;
    }

}
