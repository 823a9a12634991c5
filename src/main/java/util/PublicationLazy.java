package util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Concurrent first calls may each run the initializer, but only the first value published is kept
 * and returned to all of them.
 */
public final class PublicationLazy implements Lazy, Serializable {
	private volatile Function0 initializer;
	private final AtomicReference<Object> value = new AtomicReference<>(UninitializedValue.INSTANCE);

	public PublicationLazy(Function0 initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		this.initializer = initializer;
	}

	/**
	 * Serializes as an InitializedLazy, which forces the value to be computed first.
	 */
	private final Object writeReplace() {
		return new InitializedLazy(getValue());
	}

	@Override
	public boolean isInitialized() {
		return this.value.get() != UninitializedValue.INSTANCE;
	}

	@Override
	public Object getValue() {
		Object current = this.value.get();
		if (current != UninitializedValue.INSTANCE) {
			return current;
		}
		Function0 function0 = this.initializer;
		// A null initializer means another thread has already published the value.
		if (function0 != null) {
			Object computed = function0.invoke();
			if (this.value.compareAndSet(UninitializedValue.INSTANCE, computed)) {
				this.initializer = null;
				return computed;
			}
		}
		return this.value.get();
	}

	public String toString() {
		return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
	}
}
