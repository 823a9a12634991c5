package eu.syrelio.features.poi;

import app.base.BaseViewModel;
import app.delegate.LocationKt;
import app.network.BackendApi;
import app.resource.Resource;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.map.GeoUtils;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a stream of queried positions into POI results. Every returned address is wrapped as a
 * Success.
 */
public final class PoiSuggestionsViewModel extends BaseViewModel {
    private final BackendApi apiService;
    /** The position last asked for, so reload() can ask for it again. */
    private Address lastPosition;

    /**
     * Turns a position into the backend POI request for that position.
     */
    static final class PoiFetcher extends Lambda implements Function1 {
        final BackendApi apiService;

        PoiFetcher(BackendApi apiService) {
            super(1);
            this.apiService = apiService;
        }

        public final Single fetchSuggestions(Address position) {
            Intrinsics.checkNotNullParameter(position, "position");
            return apiService.getPois(position);
        }

        @Override
        public Object invoke(Object p1) {
            return fetchSuggestions((Address) p1);
        }
    }

    /**
     * It keeps no state, so one shared instance serves every call.
     */
    static final class SuccessMapper extends Lambda implements Function1 {
        public static final SuccessMapper instance = new SuccessMapper();

        SuccessMapper() {
            super(1);
        }

        public final Resource wrap(Address it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return new Resource.Success(it);
        }

        @Override
        public Object invoke(Object p1) {
            return wrap((Address) p1);
        }
    }

    public PoiSuggestionsViewModel(BackendApi apiService) {
        super(new PoiFetcher(apiService));
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /** Looks up the POIs around this position. */
    public final void setPosition(Address position) {
        Intrinsics.checkNotNullParameter(position, "position");
        this.lastPosition = position;
        refresh(position);
    }

    /** The address selection screen keeps its current address here, so POIs around it are ready. */
    public final void rememberAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        setPosition(address);
    }

    /** Asks again for the last position (the retry of the POI list). */
    public final void reload() {
        Address position = this.lastPosition;
        if (position != null) {
            refresh(position);
        }
    }

    /** The POI results and their loading state. */
    public final Observable<Resource> observePois() {
        return getData();
    }

    // Keeps the previous query unless the new position is more than 0.5 away from it.
    private static final Address chooseCloserAddress(Address oldQuery, Address newQuery) {
        Intrinsics.checkNotNullParameter(oldQuery, "oldQuery");
        Intrinsics.checkNotNullParameter(newQuery, "newQuery");
        // The old query is kept at exactly 0.5 as well. For example, moves of 0.3 and 0.5 keep the
        // old query, while 0.6 switches to the new one.
        return GeoUtils.INSTANCE.distanceKm(LocationKt.toLatLng(oldQuery), LocationKt.toLatLng(newQuery)) > 0.5d ? newQuery : oldQuery;
    }

    private static final Resource applyMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (Resource) function.invoke(value);
    }

    @Override
    protected Observable loadResults(Observable query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // The two-argument lambda gets the query kept so far and the newest one, so small moves
        // reuse the earlier position; after an error the same query is let through again.
        Observable mapped = query.scan((oldQuery, newQuery) -> chooseCloserAddress((Address) oldQuery, (Address) newQuery)).distinctUntilChanged((oldQuery, newQuery) -> oldQuery.equals(newQuery) && !(getValue() instanceof Resource.ErrorResource)).map(o -> applyMapper(SuccessMapper.instance, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return wrapResults(mapped);
    }
}
