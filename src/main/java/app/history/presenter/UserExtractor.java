package app.history.presenter;

import eu.syrelio.api.model.user.User;

import app.resource.Resource;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Gets the User out of a Resource; the cast throws if the data holds another type.
 */
final class UserExtractor extends o_2 implements l_2 {
    public static final UserExtractor instance = new UserExtractor();
    UserExtractor() {
        super(1);
    }

    public final User extractUser(final Resource it) {
        n_2.f(it, "it");
        return (User) it.getData();
    }

    @Override
    public Object k(final Object o) {
        return extractUser((Resource) o);
    }
}
