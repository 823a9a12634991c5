/*
 * Wraps a Supplier as a no-argument function, so it can be given to kotlin's lazy; invoke calls
 * the supplier's get and casts the result to JsonAdapter.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;

import java.util.function.Supplier;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

/**
 * <p> FunctionReference container for adapter </p>
 */
final class DelegateAdapterSupplier extends FunctionReferenceImpl implements Function0 {
	DelegateAdapterSupplier(Object supplier) {
		super(0, supplier, Supplier.class, "get", "get()Ljava/lang/Object;", 0);
	}

	@Override
	public final JsonAdapter invoke() {
		return (JsonAdapter)((Supplier)this.receiver).get();
	}
}
