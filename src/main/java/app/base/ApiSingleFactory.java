/*
 * Function object handed to the base view model as its fetch step. Invoking it with Unit checks
 * the argument only for null and returns the backend order stream narrowed to a single value.
 */
package app.base;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiSingleFactory extends Lambda implements Function1 {
    final BackendApi apiService;

    ApiSingleFactory(BackendApi apiService) {
        super(1);
        this.apiService = apiService;
    }

    public final Single fetchSingle(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // singleOrError signals an error if the stream completes without an item or emits more
        // than one, instead of picking one of them.
        Single singleObjects = OrderRequestExtensionsKt.observeOrders(apiService).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleObjects, "singleOrError(...)");

        return singleObjects;
        }

    @Override
    public Object invoke(Object p1) {
        // Any argument other than Unit throws ClassCastException.
        Unit p = (Unit) p1;
        return fetchSingle(p);
    }
}
