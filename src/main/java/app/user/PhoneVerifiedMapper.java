/*
 * Produces the value refreshUser stores after a successful fetch: the captured Success mapped
 * through withPhoneNumberVerified. The held user is thereby replaced by that function's result.
 */
package app.user;

import androidx.annotation.NonNull;

import app.resource.Resource;

import eu.syrelio.api.model.user.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PhoneVerifiedMapper extends Lambda implements Function1 {
    final Resource userResource;

    PhoneVerifiedMapper(Resource userResource) {
        super(1);
        this.userResource = userResource;
    }

    /**
     * The argument is only null-checked; the result depends solely on userResource.
     */
    @NonNull
    public final Resource markVerified(@NonNull final Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // userResource is the Success handled in refreshUser, not the value the view
        // model holds at update time.
        return userResource.map(WithPhoneNumberVerified.INSTANCE);
    }

    @Override
    public Object invoke(final Object o) {
        return markVerified((Resource)o);
    }

    /**
     * Reference to the extension that marks the user's phone number as verified.
     */
    private static final class WithPhoneNumberVerified extends FunctionReferenceImpl implements Function1 {
        /**
         * Shared stateless reference. invoke casts its argument to User and delegates to
         * UserMapperKt.withPhoneNumberVerified.
         */
        static final WithPhoneNumberVerified INSTANCE = new WithPhoneNumberVerified();

        WithPhoneNumberVerified() {
            super(1, UserMapperKt.class, "withPhoneNumberVerified",
                    "withPhoneNumberVerified(Leu/syrelio/api/model/user/User;)Leu/syrelio/api/model/user/User;", 1);
        }

        @Override
        public Object invoke(final Object o) {
            return invoke((User) o);
        }

        public final User invoke(final User p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return UserMapperKt.withPhoneNumberVerified(p0);
        }
    }
}
