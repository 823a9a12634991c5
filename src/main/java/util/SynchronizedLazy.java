package util;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the initializer at most once, under a lock (the given one, or this object when none is
 * given); later calls read the value without locking.
 */
public final class SynchronizedLazy implements Lazy, Serializable {
	private Function0 initializer;
	private volatile Object value;
	private final Object lock;

	public SynchronizedLazy(Function0 initializer, Object lock) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		this.initializer = initializer;
		this.value = UninitializedValue.INSTANCE;
		this.lock = lock == null ? this : lock;
	}

	/**
	 * Bit 2 of defaults set means no lock was given.
	 */
	public SynchronizedLazy(Function0 initializer, Object lock, int defaults, DefaultConstructorMarker marker) {
		this(initializer, (defaults & 2) != 0 ? null : lock);
	}

	/**
	 * Serializes as an InitializedLazy, which forces the value to be computed first.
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
		Object current = this.value;
		if (current != UninitializedValue.INSTANCE) {
			return current;
		}
		synchronized (this.lock) {
			current = this.value;
			if (current == UninitializedValue.INSTANCE) {
				Function0 function0 = this.initializer;
				Intrinsics.checkNotNull(function0);
				current = function0.invoke();
				this.value = current;
				this.initializer = null;
			}
			return current;
		}
	}

	public String toString() {
		return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
	}
}
