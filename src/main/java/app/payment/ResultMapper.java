/*
 * Stateless singleton that turns a fresh cache snapshot into Resource.Success holding the
 * snapshot's data, so a cache hit can be emitted alongside network results.
 */
package app.payment;

import app.cache.CacheSnapshot;
import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultMapper extends Lambda implements Function1 {
	public static final ResultMapper INSTANCE = new ResultMapper();

	ResultMapper() {
		super(1);
	}

	public final Resource.Success toResult(CacheSnapshot it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// Only the data is carried over; any other snapshot fields are dropped.
		return new Resource.Success(it.getData());
	}

	@Override
	public Object invoke(Object p0) {
		return this.toResult((CacheSnapshot) p0);
	}
}
