package app.resource;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Operators that wrap stream values in Resource states and read the data back out.
 */
public abstract class ResourceExtensionsKt {
    /**
     * Consecutive resources are passed through mergeResourceState, so loading and error states
     * keep the last known data.
     */
    public static final Observable scanResources(final Observable observable) {
        n_2.f(observable, "<this>");

        final Observable scan = observable.f1((t1, t2) -> mergeResourceState((Resource) t1, (Resource) t2));

        n_2.e(scan, "scan(...)");
        return scan;
    }

    /**
     * Returns newItem unchanged unless it has no data while item does. In that case error and
     * loading keep item's data, empty stays empty and a success is kept as it is. Example:
     * Loading(null) after Success(list) becomes Loading(list).
     */
    private static Resource mergeResourceState(final Resource item, final Resource newItem) {
        n_2.f(item, "t1");
        n_2.f(newItem, "t2");
        Resource result = newItem;
        Object mergedData = null;

        if (newItem.getData() == null && item.getData() != null) {

            if (newItem instanceof Resource.EmptyResource) {
                result = new Resource.EmptyResource<Object>();
            } else if (newItem instanceof Resource.GeocodingSuccess) {
                result = newItem;
            } else if (newItem instanceof Resource.ErrorResource) {
                mergedData = item.getData();
                final Throwable exception = ((Resource.ErrorResource<Object>) newItem).getError();

                result = new Resource.ErrorResource(mergedData, exception);
            } else if (newItem instanceof Resource.LoadingResource) {
                mergedData = item.getData();

                result = new Resource.LoadingResource(mergedData);
            } else {
                // Stops on any Resource subtype that this merge does not handle.
                throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }

    /**
     * Applies block to the data inside each resource and keeps the resource's state.
     */
    public static final Observable mapResourceData(final Observable observable, final l_2 block) {
        n_2.f(observable, "<this>");
        n_2.f(block, "block");

        final class MapResource extends o_2 implements l_2 {
            MapResource() {
                super(1);
            }

            public final Resource invoke(final Resource resource) {
                n_2.f(resource, "resource");

                Resource result;
                try {
                    if (resource instanceof Resource.EmptyResource) {
                        result = new Resource.EmptyResource<Object>();
                    } else if (resource instanceof Resource.GeocodingSuccess) {
                        final Object transformedData = block.k(((Resource.GeocodingSuccess) resource).getData());

                        // A success whose mapped data is null becomes empty.
                        result = transformedData != null ? new Resource.GeocodingSuccess(transformedData) : new Resource.EmptyResource<Object>();

                    } else if (resource instanceof Resource.ErrorResource) {

                        final Object originData = resource.getData();
                        final Object transformedData;

                        // Error and loading may hold no data; block is called only with non-null
                        // data.
                        if (originData != null) {
                            transformedData = block.k(originData);
                        } else {
                            transformedData = null;
                        }

                        final Throwable exception = ((Resource.ErrorResource<Object>) resource).getError();
                        result = new Resource.ErrorResource(transformedData, exception);

                    } else if (resource instanceof Resource.LoadingResource) {

                        final Object originData = resource.getData();
                        final Object transformedData;

                        if (originData != null) {
                            transformedData = block.k(originData);
                        } else {
                            transformedData = null;
                        }

                        result = new Resource.LoadingResource(transformedData);

                    } else {
                        throw new NoWhenBranchMatchedException();
                    }

                } catch (final Exception e) {
                    // A failure in block becomes an error resource with no data and does not end
                    // the stream.
                    result = new Resource.ErrorResource(null, e);
                }
                return result;
            }

            @Override
            public Object k(final Object o) {
                return invoke((Resource) o);
            }
        }

        final Observable map = observable.J0(p0 -> (Resource) new MapResource().k(p0));

        n_2.e(map, "map(...)");
        return map;
    }

    /**
     * Replaces each resource with the result of its unwrap().
     */
    public static final Single unwrapSingle(final Single single) {
        n_2.f(single, "<this>");
        final Single map = single.z(p0 -> {
            n_2.f(p0, "p0");
            return UnwrapFunction.instance.k(p0);
        });
        n_2.e(map, "map(...)");
        return map;
    }

    /**
     * Bridge for the default argument: when bit 1 of mask is set, data was left out and null is
     * used.
     */
    public static Observable withLoadingAndError$default(Observable observable, Object data, int mask, Object unused) {
        return withLoadingAndError(observable, (mask & 1) != 0 ? null : data);
    }

    /**
     * Values are wrapped by ResultWrapper, errors become ToErrorResource with data, and a
     * LoadingResource holding data is supplied as the starting item.
     */
    public static final Observable withLoadingAndError(final Observable observable, final Object data) {
        n_2.f(observable, "<this>");

        final class ToErrorResource extends o_2 implements l_2 {
            ToErrorResource() {
                super(1);
            }

            public final Resource invoke(final Throwable it) {
                n_2.f(it, "it");
                return new Resource.ErrorResource(data, it);
            }

            @Override
            public Object k(final Object o) {
                return invoke((Throwable) o);
            }
        }

        final Observable map = observable.J0(p0 -> {
            n_2.f(p0, "p0");
            return ResultWrapper.instance.k(p0);
        }).T0(p0 -> (Resource) new ToErrorResource().k(p0)).n1(new Resource.LoadingResource(data));

        n_2.e(map, "startWith(...)");
        return map;
    }

    /**
     * The Single version: success is wrapped by SuccessWrapper, an error becomes an ErrorResource
     * without data, and a LoadingResource with null data is supplied as the start.
     */
    public static final Observable singleToResource(final Single single) {
        n_2.f(single, "<this>");
        final Observable observable = single.z(p0 -> {
            n_2.f(p0, "p0");
            return SuccessWrapper.instance.k(p0);
        }).D(e -> {
            n_2.f(e, "e");
            return new Resource.ErrorResource(null, (Throwable) e, 1, null);
        }).L().n1(new Resource.LoadingResource(null, 1, null));

        n_2.e(observable, "startWith(...)");
        return observable;
    }

    /**
     * Drops only LoadingResource; errors and empty resources pass through.
     */
    public static final Observable filterNotError(final Observable observable) {
        n_2.f(observable, "<this>");
        final Observable filter = observable.n0(p0 -> {
            n_2.f(p0, "p0");
            return (Boolean) NotErrorFilter.instance.k(p0);
        });

        n_2.e(filter, "filter(...)");
        return filter;
    }

    /**
     * SuccessFilter admits only successes, so the cast in DataExtractor cannot fail here.
     */
    public static final Maybe singleToMaybeData(final Single single) {
        n_2.f(single, "<this>");
        final Maybe map = single.r(p0 -> {
            n_2.f(p0, "p0");
            return (Boolean) SuccessFilter.instance.k(p0);
        }).B(p0 -> {
            n_2.f(p0, "p0");
            return DataExtractor.instance.k(p0);
        });

        n_2.e(map, "map(...)");
        return map;
    }

    /**
     * Keeps only successes and emits their data through NonNullDataExtractor.
     */
    public static final Observable dataValues(final Observable observable) {
        n_2.f(observable, "<this>");
        final Observable map = observable.n0(p0 -> {
            n_2.f(p0, "p0");
            return (Boolean) SuccessPredicate.instance.k(p0);
        }).J0(p0 -> {
            n_2.f(p0, "p0");
            return NonNullDataExtractor.instance.k(p0);
        });

        n_2.e(map, "map(...)");
        return map;
    }
}
