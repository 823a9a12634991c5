/*
 * Serves as the fetch function passed to the view model base class. Given Unit, it takes the
 * single item of OrderRequestExtensionsKt.getPaymentMethods on the BackendApi as a Single. On
 * success it passes that item to UserPreferenceSaver, which treats it as a User and stores its
 * score. A source emitting no item or more than one makes the Single fail, as singleOrError does.
 */
package app.user;

import androidx.annotation.NonNull;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;
import app.prefs.AppPreferences;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResourceFetcher extends Lambda implements Function1 {
    final BackendApi apiService;
    final AppPreferences preferences;

    ResourceFetcher(BackendApi apiService, AppPreferences preferences) {
        super(1);
        this.apiService = apiService;
        this.preferences = preferences;
    }

    @NonNull
    public final Single fetchUser(@NonNull final Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Single user = OrderRequestExtensionsKt.getPaymentMethods(apiService).singleOrError();
        final Function1 preferenceSaver = new UserPreferenceSaver(preferences);
        final Single savedUser = user.doOnSuccess(new Consumer() {
            @Override
            public final void accept(final Object o) {
                invokeConsumer(preferenceSaver, o);
            }

            private final void invokeConsumer(Function1 userPreferenceSaver, Object p0) {
                Intrinsics.checkNotNullParameter(userPreferenceSaver, "$tmp0");
                userPreferenceSaver.invoke(p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(savedUser, "doOnSuccess(...)");
        return savedUser;
    }

    @Override
    public Object invoke(final Object o) {
        return fetchUser((Unit) o);
    }
}
