package app.json;

import j7.h_2;

import java.util.function.Supplier;

import tb.k_2;

/**
 * <p> FunctionReference container for adapter </p>
 */
final class DelegateAdapterSupplier extends k_2 implements sb.a_2 {
	DelegateAdapterSupplier(Object supplier) {
		super(0, supplier, Supplier.class, "get", "get()Ljava/lang/Object;", 0);
	}

	@Override
	public final h_2 f() {
		// Each call asks the wrapped supplier again; nothing is cached here.
		return (h_2)((Supplier)this.b_5).get();
	}
}
