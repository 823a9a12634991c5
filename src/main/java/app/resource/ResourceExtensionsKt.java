/*
 * Stream helpers for Resource values, a wrapper with empty, success, error and loading states.
 * Some helpers turn plain Rx sources into Resource streams that begin with a loading item and end
 * in success or error. Others reshape such streams: they carry data forward with scan, map the
 * data inside each state, unwrap items, or filter and extract success data. Each helper takes the
 * source as its first argument and returns a new stream without subscribing to it.
 */
package app.resource;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ResourceExtensionsKt {
    public static final Observable scanResources(final Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");

        // scan emits the first item unchanged and then pairs each new item with the previous
        // output, so carried data survives several loading or error items in a row.
        final Observable scan = observable.scan((t1, t2) -> mergeResourceState((Resource) t1, (Resource) t2));

        Intrinsics.checkNotNullExpressionValue(scan, "scan(...)");
        return scan;
    }

    /**
     * Keeps newItem unless it has no data while the previous output had some. In that case Loading
     * and Error items take over the previous data, Success stays as it is, and Empty becomes a
     * fresh Empty. Example: Success(list) then Loading(null) gives Loading(list); a following
     * Error(null, e) is merged with that Loading(list) and gives Error(list, e).
     */
    private static Resource mergeResourceState(final Resource item, final Resource newItem) {
        Intrinsics.checkNotNullParameter(item, "t1");
        Intrinsics.checkNotNullParameter(newItem, "t2");
        Resource result = newItem;
        Object mergedData = null;

        if (newItem.getData() == null && item.getData() != null) {

            if (newItem instanceof Resource.EmptyResource) {
                result = new Resource.EmptyResource<Object>();
            } else if (newItem instanceof Resource.Success) {
                result = newItem;
            } else if (newItem instanceof Resource.ErrorResource) {
                mergedData = item.getData();
                final Throwable exception = ((Resource.ErrorResource<Object>) newItem).getError();

                result = new Resource.ErrorResource(mergedData, exception);
            } else if (newItem instanceof Resource.LoadingResource) {
                mergedData = item.getData();

                result = new Resource.LoadingResource(mergedData);
            } else {
                // Reached only for a subtype that no branch names; nothing here catches it, so
                // scan ends the stream with this exception.
                throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }

    /**
     * Applies block to the data inside each item while keeping its state. Success data that block
     * maps to null becomes Empty; Error and Loading keep their state and call block only when they
     * carry data.
     */
    public static final Observable mapResourceData(final Observable observable, final Function1 block) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");

        final class MapResource extends Lambda implements Function1 {
            MapResource() {
                super(1);
            }

            public final Resource invoke(final Resource resource) {
                Intrinsics.checkNotNullParameter(resource, "resource");

                Resource result;
                try {
                    if (resource instanceof Resource.EmptyResource) {
                        result = new Resource.EmptyResource<Object>();
                    } else if (resource instanceof Resource.Success) {
                        final Object transformedData = block.invoke(((Resource.Success) resource).getData());

                        result = transformedData != null ? new Resource.Success(transformedData) : new Resource.EmptyResource<Object>();

                    } else if (resource instanceof Resource.ErrorResource) {

                        final Object originData = resource.getData();
                        final Object transformedData;

                        if (originData != null) {
                            transformedData = block.invoke(originData);
                        } else {
                            transformedData = null;
                        }

                        final Throwable exception = ((Resource.ErrorResource<Object>) resource).getError();
                        result = new Resource.ErrorResource(transformedData, exception);

                    } else if (resource instanceof Resource.LoadingResource) {

                        final Object originData = resource.getData();
                        final Object transformedData;

                        if (originData != null) {
                            transformedData = block.invoke(originData);
                        } else {
                            transformedData = null;
                        }

                        result = new Resource.LoadingResource(transformedData);

                    } else {
                        throw new NoWhenBranchMatchedException();
                    }

                } catch (final Exception e) {
                    result = new Resource.ErrorResource(null, e);
                }
                return result;
            }

            @Override
            public Object invoke(final Object o) {
                return invoke((Resource) o);
            }
        }

        // A new MapResource is made for each item; it holds no state except the captured block.
        final Observable map = observable.map(p0 -> (Resource) new MapResource().invoke(p0));

        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }

    /**
     * Replaces each resource of the stream with the result of its unwrap().
     */
    public static final Observable unwrap(final Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        final Observable map = observable.map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return UnwrapFunction.instance.invoke(p0);
        });
        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }

    /**
     * Same as unwrap, for a Single.
     */
    public static final Single unwrapSingle(final Single single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        final Single map = single.map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return UnwrapFunction.instance.invoke(p0);
        });
        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }

    /**
     * Bridge for the default argument: when bit 0 of mask is set, data is replaced by null, so
     * mask 1 gives withLoadingAndError(observable, null) and mask 0 keeps data. The last parameter
     * is ignored.
     */
    public static Observable withLoadingAndError$default(Observable observable, Object data, int mask, Object unused) {
        return withLoadingAndError(observable, (mask & 1) != 0 ? null : data);
    }

    /**
     * Turns a plain stream into Resources: first Loading(data), then Success for each value. On an
     * upstream error it emits a final Error(data, throwable) and completes instead of signalling
     * the error. data is the placeholder carried while loading and after a failure.
     */
    public static final Observable withLoadingAndError(final Observable observable, final Object data) {
        Intrinsics.checkNotNullParameter(observable, "<this>");

        final class ToErrorResource extends Lambda implements Function1 {
            ToErrorResource() {
                super(1);
            }

            public final Resource invoke(final Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return new Resource.ErrorResource(data, it);
            }

            @Override
            public Object invoke(final Object o) {
                return invoke((Throwable) o);
            }
        }

        final Observable map = observable.map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return ResultWrapper.instance.invoke(p0);
        }).onErrorReturn(p0 -> (Resource) new ToErrorResource().invoke(p0)).startWith(new Resource.LoadingResource(data));

        Intrinsics.checkNotNullExpressionValue(map, "startWith(...)");
        return map;
    }

    /**
     * Like withLoadingAndError for a Single with no placeholder: emits Loading(null), then exactly
     * one Success(value) or Error(null, throwable), then completes.
     */
    public static final Observable singleToResource(final Single single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        final Observable observable = single.map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return SuccessWrapper.instance.invoke(p0);
        }).onErrorReturn(e -> {
            Intrinsics.checkNotNullParameter(e, "e");
            return new Resource.ErrorResource(null, (Throwable) e);
        }).toObservable().startWith(new Resource.LoadingResource(null));

        Intrinsics.checkNotNullExpressionValue(observable, "startWith(...)");
        return observable;
    }

    /**
     * Drops only LoadingResource items, as decided by NotErrorFilter; error items pass.
     */
    public static final Observable filterNotError(final Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        final Observable filter = observable.filter(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (Boolean) NotErrorFilter.instance.invoke(p0);
        });

        Intrinsics.checkNotNullExpressionValue(filter, "filter(...)");
        return filter;
    }

    /**
     * Emits the data of a Success and completes empty for any other state.
     */
    public static final Maybe singleToMaybeData(final Single single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        final Maybe map = single.filter(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (Boolean) SuccessFilter.instance.invoke(p0);
        }).map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DataExtractor.instance.invoke(p0);
        });

        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }

    /**
     * Emits the data of each Success item and skips all other states; a Success with null data
     * ends the stream with a NullPointerException from NonNullDataExtractor.
     */
    public static final Observable dataValues(final Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        final Observable map = observable.filter(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (Boolean) SuccessPredicate.instance.invoke(p0);
        }).map(p0 -> {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return NonNullDataExtractor.instance.invoke(p0);
        });

        Intrinsics.checkNotNullExpressionValue(map, "map(...)");
        return map;
    }
}
