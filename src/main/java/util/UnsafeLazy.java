/*
 * Lazy without locking: getValue runs the initializer on first use, stores the result and drops
 * the initializer; UninitializedValue.INSTANCE marks the empty state, so a null result still
 * counts as initialized.
 */
package util;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazy implements Lazy, Serializable {
	private Function0 initializer;
	private Object value;

	public UnsafeLazy(Function0 initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		this.initializer = initializer;
		this.value = UninitializedValue.INSTANCE;
	}

	/**
	 * Serialization writes an InitializedLazy holding the value, which forces the initializer to
	 * run first.
	 */
	private final Object writeReplace() {
		return new InitializedLazy(getValue());
	}

	@Override
	public boolean isInitialized() {
		return this.value != UninitializedValue.INSTANCE;
	}

	@Override
	public Object getValue() {
		// No lock is taken, so two threads passing this check before the value is stored can each
		// run the initializer.
		if (this.value == UninitializedValue.INSTANCE) {
			Function0 function0 = this.initializer;
			Intrinsics.checkNotNull(function0);
			this.value = function0.invoke();
			this.initializer = null;
		}
		return this.value;
	}

	public String toString() {
		return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
	}
}
